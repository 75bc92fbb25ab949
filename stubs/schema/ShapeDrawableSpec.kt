// Stand-in for a JSON layout library's shape drawable; its shape is a RoundedRectangleShape or CircleShape.
package schema

import expressions.Expression

class ShapeDrawableSpec(val color: Expression, val shape: Any?, val stroke: StrokeValue?) {
  val value get() = this
}
