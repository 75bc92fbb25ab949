// Stand-in for the measurement library's (shrunk) worker: runs work on the main looper.
package u2

import android.os.Handler
import android.os.Looper

class Worker(b: Any) : Component(b) {
    private val handler = Handler(Looper.getMainLooper())

    fun A(r: Runnable) {
        handler.post(r)
    }
}
