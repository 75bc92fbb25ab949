// Stand-in for a shrunk lifecycle helper: the view-tree lifecycle and view-model-store owners, and
// the lock guarding the creation of a view model's coroutine scope.
package androidx.lifecycle

import android.view.View

object L_2 {
  @JvmField val d = Any()

  @JvmStatic
  fun f(view: View): LifecycleOwner? = view.findViewTreeLifecycleOwner()

  @JvmStatic
  fun g(view: View): ViewModelStoreOwner? = view.findViewTreeViewModelStoreOwner()

  @JvmStatic
  fun j(view: View, owner: LifecycleOwner) = view.setViewTreeLifecycleOwner(owner)

  @JvmStatic
  fun k(view: View, owner: ViewModelStoreOwner) = view.setViewTreeViewModelStoreOwner(owner)
}
