// Stand-in for a JSON layout library's radial gradient radius named by corner or side.
package schema

import expressions.Expression

class RelativeRadialRadius(val value: Value) {
  class Value(val value: Expression)
}
