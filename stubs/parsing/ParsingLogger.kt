// Stand-in for a JSON layout library's parsing error logger.
package parsing

fun interface ParsingLogger {
    fun logError(e: Exception)
}
