// Stand-in for a JSON layout library's nine-patch background.
package schema

import expressions.Expression

class NinePatchBackground(val imageUrl: Expression, val insets: EdgeInsets?) : BackgroundSpec() {
  val value get() = this
}
