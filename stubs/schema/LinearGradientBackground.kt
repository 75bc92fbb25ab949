// Stand-in for a JSON layout library's linear gradient background.
package schema

import expressions.Expression

class LinearGradientBackground(val angle: Expression, val colors: Expression) : BackgroundSpec() {
  val value get() = this
}
