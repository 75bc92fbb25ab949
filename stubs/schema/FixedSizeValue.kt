// Stand-in for a JSON layout library's fixed size: a number in a unit.
package schema

import expressions.Expression

class FixedSizeValue(val value: Expression, val unit: Expression)
