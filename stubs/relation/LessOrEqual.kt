// Stand-in for a layout engine's LessOrEqual operator.
package relation

object LessOrEqual : Comparison
