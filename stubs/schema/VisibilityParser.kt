// Stand-in for a JSON layout library's visibility names: a known name stays, any other value does not convert.
package schema

object VisibilityParser {
  @JvmField
  val FROM_STRING: (Any) -> Any? = { it.takeIf { it in listOf("visible", "invisible", "gone") } }
}
