// Stand-in for a layout engine's GreaterThan operator.
package relation

object GreaterThan : Comparison
