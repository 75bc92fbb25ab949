// Stand-in for a layout library's listener that stops refreshing a ghost once it leaves the window.
package views

import android.view.View
import app.service.ViewUtils

class AttachStateCleanup(private val ghost: View, kind: Int, private val view: View) : View.OnAttachStateChangeListener {
  override fun onViewAttachedToWindow(v: View) {}

  override fun onViewDetachedFromWindow(v: View) {
    ghost.removeOnAttachStateChangeListener(this)
    ViewUtils.setImageChangeListener(view, null)
  }
}
