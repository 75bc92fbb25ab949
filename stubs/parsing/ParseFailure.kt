// Stand-in for a JSON layout library's parse error.
package parsing

class ParseFailure(message: String) : RuntimeException(message)
