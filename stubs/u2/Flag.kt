// Stand-in for the measurement library's (shrunk) flag: a name and a default an override replaces.
package u2

class Flag<T>(@JvmField val n: String, private val d: T) {
    fun a(o: T?): T = o ?: d
}
