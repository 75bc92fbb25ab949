// Stand-in for an expression of a JSON layout library: a constant value, or a variable read when evaluated.
package expressions

open class Expression(val value: Any?, val variable: String? = null) {
  fun evaluate(resolver: ValueResolver): Any? = if (variable == null) value else resolver.resolve(variable)
}
