// Stand-in for a Compose host whose resources go when its composition leaves.
package app.platform

fun interface ViewHost {
  fun dispose()
}
