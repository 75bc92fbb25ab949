// Stand-in for a JSON layout library's pivot as a fraction of the size.
package schema

import expressions.Expression

class PercentagePivot(val value: Value) : PivotSpec() {
  class Value(val value: Expression)
}
