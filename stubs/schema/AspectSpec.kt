// Stand-in for a JSON layout library's aspect ratio of an element.
package schema

import expressions.Expression

class AspectSpec(val ratio: Expression) {
  companion object {
    @JvmField
    val RATIO_VALIDATOR: (Any) -> Boolean = { it as Double > 0 }
  }
}
