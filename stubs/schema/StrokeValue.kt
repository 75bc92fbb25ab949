// Stand-in for a JSON layout library's stroke: colour and width in a unit.
package schema

import expressions.Expression

class StrokeValue(val color: Expression, val width: Expression, val unit: Expression)
