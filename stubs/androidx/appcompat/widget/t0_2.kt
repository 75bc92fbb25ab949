// Stand-in for AppCompat's drop-down list view (package-private there): it holds back drawable
// state refreshes while a hover resolve is pending (m).
package androidx.appcompat.widget

import android.content.Context
import android.widget.ListView

open class t0_2(context: Context) : ListView(context) {
    @JvmField var m: Runnable? = null

    public override fun drawableStateChanged() {
        if (m == null) super.drawableStateChanged()
    }
}
