// Stand-in for a shrunk expression helper of a JSON layout library: constant checks and comparisons.
package com.google.android.gms.internal.measurement

import expressions.ConstantListExpression
import expressions.Expression

object U1_2 {
  // Equal when both are absent, or both are constants of equal value.
  @JvmStatic
  fun r(first: Expression?, second: Expression?): Boolean =
    if (first == null || second == null) first == second else F(first) && F(second) && first.value == second.value

  @JvmStatic
  fun s(first: Expression, second: Expression): Boolean =
    first is ConstantListExpression && second is ConstantListExpression && first.value == second.value

  @JvmStatic
  fun F(expression: Expression): Boolean = expression.variable == null

  @JvmStatic
  fun G(expression: Expression?): Boolean = expression == null || F(expression)
}
