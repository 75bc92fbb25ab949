// Stand-in for a layout engine's GreaterOrEqual operator.
package relation

object GreaterOrEqual : Comparison
