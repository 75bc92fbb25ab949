// Stand-in for AndroidX core's doOnNextLayout: runs a task once, at the view's next layout.
package transitions

import android.view.View

class LayoutChangeRunner(kind: Int, private val task: () -> Unit) : View.OnLayoutChangeListener {
  override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
    view.removeOnLayoutChangeListener(this)
    task()
  }
}
