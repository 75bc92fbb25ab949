// Stand-in for Compose foundation's positioned-bounds node: its callback and the modifier locals
// it reads.
package app.foundation

import app.layout.Coordinates

class BoundsNode(val onPositioned: (Coordinates) -> Unit) {
  var isAttached = true
  val locals = HashMap<Any, Any?>()

  fun current(key: Any) = locals[key]
}
