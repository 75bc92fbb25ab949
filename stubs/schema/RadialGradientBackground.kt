// Stand-in for a JSON layout library's radial gradient background; its radius is a FixedRadialRadius or RelativeRadialRadius.
package schema

import expressions.Expression

class RadialGradientBackground(val centerX: RadialCenter, val centerY: RadialCenter, val colors: Expression, val radius: Any?) : BackgroundSpec() {
  val value get() = this
}
