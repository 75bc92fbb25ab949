// Stand-in for a JSON layout library's rounded rectangle shape.
package schema

import expressions.Expression

class RoundedRectangleShape(val backgroundColor: Expression?, val stroke: StrokeValue?, val itemWidth: FixedSizeValue?, val itemHeight: FixedSizeValue?,
  val cornerRadius: FixedSizeValue?) {
  val value get() = this
}
