// Stand-in for a layout library's merged click listener; kind 3 opens the error details.
package app.widget

import android.view.View
import app.overlay.OverlayController

class ClickAction(val kind: Int, val target: Any) : View.OnClickListener {
  override fun onClick(v: View) = (target as OverlayController).expand(true)
}
