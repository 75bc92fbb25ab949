// Stand-in for a JSON layout library's image background.
package schema

import expressions.Expression

class ImageBackground(val alpha: Expression, val contentAlignmentHorizontal: Expression, val contentAlignmentVertical: Expression,
  val filters: List<FilterSpec>?, val imageUrl: Expression, val preloadRequired: Expression, val scale: Expression) : BackgroundSpec() {
  val value get() = this
}
