// Stand-in for a layout engine's LessThan operator.
package relation

object LessThan : Comparison
