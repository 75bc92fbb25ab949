// Stand-in for a shrunk lifecycle helper: the lock guarding the creation of a view model's
// coroutine scope.
package androidx.lifecycle

object L_2 {
  @JvmField val d = Any()
}
