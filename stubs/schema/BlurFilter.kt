// Stand-in for a JSON layout library's blur filter.
package schema

import expressions.Expression

class BlurFilter(val radius: Expression) : FilterSpec() {
  val value get() = this
}
