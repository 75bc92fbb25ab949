// Stand-in for a text library's span range and where it maps to.
package text

class SpanMapping(val start: Int, val end: Int, val mappedStart: Int, val mappedEnd: Int)
