// Stand-in for a library's debug settings: the assertion level.
package debug

object DebugConfig {
    @JvmField
    var level = 0
}
