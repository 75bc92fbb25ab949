// Stand-in for a JSON layout library's list expression whose items are all constants.
package expressions

class ConstantListExpression(values: List<Any?>) : Expression(values)
