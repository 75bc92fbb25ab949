// Stand-in for a shrunk lifecycle helper: the view-tree lifecycle and view-model-store owners.
package androidx.lifecycle

import android.view.View

object L_2 {
  @JvmStatic
  fun f(view: View): LifecycleOwner? = view.findViewTreeLifecycleOwner()

  @JvmStatic
  fun g(view: View): ViewModelStoreOwner? = view.findViewTreeViewModelStoreOwner()

  @JvmStatic
  fun j(view: View, owner: LifecycleOwner) = view.setViewTreeLifecycleOwner(owner)

  @JvmStatic
  fun k(view: View, owner: ViewModelStoreOwner) = view.setViewTreeViewModelStoreOwner(owner)
}
