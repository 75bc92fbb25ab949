// Stand-in for a JSON layout library's image scale names: a known name stays, any other value does not convert.
package schema

object ScaleParser {
  @JvmField
  val FROM_STRING: (Any) -> Any? = { it.takeIf { it in listOf("fill", "no_scale", "fit", "stretch") } }
}
