// Stand-in for the measurement library's (shrunk) component base: made on the scion (b),
// initialised once, used on the worker thread (here the main looper's).
package u2

import android.os.Looper

open class Component(@JvmField val b: Any) {
    private var ready = false

    open fun t() {
        ready = true
    }

    fun r() = check(Looper.getMainLooper().isCurrentThread) { "Call expected from worker thread" }

    fun s() = check(ready) { "Not initialized: " + javaClass.name }
}
