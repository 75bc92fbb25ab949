// Stand-in for a layout library's error view: the root it draws into, its views and last state;
// a mode change renders the last state again.
package app.overlay

import android.view.ViewGroup
import app.lambda.SwitchLambda

class OverlayController(val root: ViewGroup) {
  var lastState: OverlayState? = null
  var badgeView: ViewGroup? = null
  var detailsView: DetailsPanel? = null

  fun expand(expanded: Boolean) {
    SwitchLambda(7, this)(lastState!!.copy(expanded = expanded))
  }
}
