// Stand-in for Compose's node for old-style modifiers: tells its locals consumer of the locals,
// again whenever a value it read changes.
package app.lambda

import androidx.compose.runtime.snapshots.SnapshotStateObserver

class CompatNode(val element: Any, private val observer: SnapshotStateObserver) {
  fun refreshLocals() = observer.observeReads(this, { ActionLambda(it, 0)() }, ActionLambda(this, 1))
}
