// Stand-in for the measurement library's (shrunk) engagement tracker: engagement time recorded up
// to a time, and its delayed recording (c).
package u2

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

class Engagement(b: Any) : Component(b) {
    private var since = SystemClock.elapsedRealtime()
    @JvmField val c = Delayed(Handler(Looper.getMainLooper())) { a(SystemClock.elapsedRealtime(), false, false) }

    fun a(time: Long, flush: Boolean, session: Boolean): Boolean {
        val ms = time - since
        since = time
        (b as l0).g.o.g(ms, "Recording user engagement, ms")
        return ms > 0
    }
}
