// Stand-in for a JSON layout library's parsing environment: the logger parse errors go to.
package parsing

open class ParseContext(val logger: Logger) {
  fun interface Logger {
    fun logError(e: Exception)
  }
}
