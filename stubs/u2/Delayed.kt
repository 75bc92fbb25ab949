// Stand-in for the measurement library's (shrunk) delayed runnable, cancelled with c().
package u2

import android.os.Handler

class Delayed(private val handler: Handler, private val r: Runnable) {
    fun c() = handler.removeCallbacks(r)
}
