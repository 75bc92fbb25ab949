// Stand-in for a Compose node that keeps the last coordinates in its state.
package app.nodes

import app.layout.Coordinates

class TrackingNode {
  class State {
    var coordinates: Coordinates? = null
  }

  val state = State()
}
