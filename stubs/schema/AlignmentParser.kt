// Stand-in for a JSON layout library's alignment names: a known name stays, any other value does not convert.
package schema

object AlignmentParser {
  @JvmField
  val HORIZONTAL_FROM_STRING: (Any) -> Any? = { it.takeIf { it in listOf("left", "center", "right", "start", "end") } }

  @JvmField
  val VERTICAL_FROM_STRING: (Any) -> Any? = { it.takeIf { it in listOf("top", "center", "bottom", "baseline") } }
}
