// Stand-in for a layout library's merged details actions: 0 closes, 1 copies the texts.
package app.overlay

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

class OverlayAction(val controller: OverlayController, val kind: Int) : () -> Unit {
  override fun invoke() {
    if (kind == 0) return controller.expand(false)
    val view = controller.detailsView!!.messageView
    (view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("errors", view.text))
  }
}
