// Stand-in for appcompat's AlertDialog.Builder under a shrunk name: its params are filled in,
// create() hands them on to appcompat.
package dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.c_2

class AlertDialogBuilder(context: Context) {
  private val builder = AlertDialog.Builder(context)
  val params: Any = c_2(builder.context)

  fun create(): AlertDialog {
    val p = params as c_2
    return builder
      .setTitle(p.d)
      .setMessage(p.f)
      .setPositiveButton(p.g, p.h)
      .setNegativeButton(p.i, p.j)
      .setCancelable(p.k)
      .create()
  }
}
