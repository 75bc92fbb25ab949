// Stand-in for a JSON layout library's match-parent size.
package schema

import expressions.Expression

class MatchParentSize(val weight: Expression?) : SizeSpec() {
  val value get() = this
}
