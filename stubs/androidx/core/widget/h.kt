// Stand-in for a shrunk list auto-scroll helper of AndroidX core (ListViewAutoScrollHelper and its
// clamped scroller, whose members are private there).
package androidx.core.widget

import android.view.View
import android.widget.ListView
import kotlin.math.sign

class h(@JvmField val r: ListView) {
    @JvmField val d: View = r
    @JvmField val b = Scroller()
    @JvmField var p = false
    @JvmField var n = false
    @JvmField var o = false

    fun e(): Boolean = b.d.sign.toInt().let { it != 0 && r.canScrollList(it) }

    class Scroller(private val rampUp: Int = 500) {
        @JvmField var e = 0L
        @JvmField var f = 0L
        @JvmField var g = -1L
        @JvmField var i = 500
        @JvmField var h_2 = 0f
        @JvmField var d = 0f

        fun a(now: Long): Float = when {
            now < e -> 0f
            g < 0 || now < g -> 0.5f * ((now - e) / rampUp.toFloat()).coerceIn(0f, 1f)
            else -> 1 - h_2 + h_2 * ((now - g) / i.toFloat()).coerceIn(0f, 1f)
        }
    }
}
