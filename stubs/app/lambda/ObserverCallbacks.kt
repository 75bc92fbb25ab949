// Stand-in for Compose's coordinator snapshot callbacks: a changed draw read invalidates the layer.
package app.lambda

object ObserverCallbacks {
  val onLayerChanged: (Coordinator) -> Unit = { it.layerDirty = true }
}
