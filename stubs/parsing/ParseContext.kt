// Stand-in for a JSON layout library's parsing environment: the logger parse errors go to.
package parsing

open class ParseContext(val logger: ParsingLogger)
