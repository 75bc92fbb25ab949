// Stand-in for Compose's alignment lines owner: a placed layout and its inner coordinator.
package app.lambda

interface AlignmentLinesOwner {
  fun isPlaced(): Boolean
  fun alignmentLines(): AlignmentLines
  fun layoutChildren()
  fun innerCoordinator(): Coordinator
}
