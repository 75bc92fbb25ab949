// Stand-in for a shrunk dialog fragment of AndroidX fragment: DialogFragment with its dismiss
// listener (private there), which dismisses the fragment when it has a dialog.
package androidx.fragment.app

import android.content.DialogInterface

open class d_2 : DialogFragment() {
    @JvmField val l = DialogInterface.OnDismissListener { dialog?.let(::onDismiss) }
}
