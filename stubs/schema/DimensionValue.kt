// Stand-in for a JSON layout library's size limit: a number in a unit.
package schema

import expressions.Expression

class DimensionValue(val value: Expression, val unit: Expression)
