// Stand-in for a layout library's listener that, when the transition ends, takes a view's ghost out of the overlay and shows the view.
package transitions

import android.view.View
import android.view.ViewGroupOverlay
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import info.lanmelio.shashki.R

class OverlayCleanupListener(private val view: View, private val overlay: ViewGroupOverlay, private val ghost: View, kind: Int) : TransitionListenerAdapter() {
  override fun onTransitionEnd(transition: Transition) {
    view.visibility = View.VISIBLE
    overlay.remove(ghost)
    view.setTag(R.id.ghost_view, null)
    transition.removeListener(this)
  }
}
