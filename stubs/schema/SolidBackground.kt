// Stand-in for a JSON layout library's solid background.
package schema

import expressions.Expression

class SolidBackground(val color: Expression) : BackgroundSpec() {
  val value get() = this
}
