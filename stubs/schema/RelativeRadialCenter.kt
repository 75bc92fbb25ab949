// Stand-in for a JSON layout library's radial gradient centre as a fraction of the size.
package schema

import expressions.Expression

class RelativeRadialCenter(val value: Value) : RadialCenter() {
  class Value(val value: Expression)
}
