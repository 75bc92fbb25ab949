// Stand-in for a layout engine's expression, evaluated by an evaluator.
package expression

fun interface Expression {
  fun evaluate(evaluator: Any): Any?
}
