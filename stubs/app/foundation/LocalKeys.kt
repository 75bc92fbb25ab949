// Stand-in for Compose foundation's modifier local keys.
package app.foundation

object LocalKeys {
  val positionObserver = Any()
}
