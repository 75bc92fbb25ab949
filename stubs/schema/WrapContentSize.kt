// Stand-in for a JSON layout library's wrap-content size.
package schema

import expressions.Expression

class WrapContentSize(val constrained: Expression?, val minSize: DimensionValue?, val maxSize: DimensionValue?) : SizeSpec() {
  val value get() = this
}
