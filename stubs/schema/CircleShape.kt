// Stand-in for a JSON layout library's circle shape.
package schema

import expressions.Expression

class CircleShape(val backgroundColor: Expression?, val stroke: StrokeValue?, val radius: FixedSizeValue?) {
  val value get() = this
}
