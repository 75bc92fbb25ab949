// Stand-in for a layout library's expression, evaluated with a resolver.
package tabmodel

fun interface Expression {
    fun evaluate(resolver: Any?): Any?
}
