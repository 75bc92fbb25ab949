// Stand-in for a shrunk handler-driven state holder of a library the app ships: its handler, the
// runnable it posts, its state and the value kept while the state is set.
package Y0

import android.os.Handler

class d_2(@JvmField val r: Handler, @JvmField val s: Runnable) {
    @JvmField var a = 0
    @JvmField var q: Any? = null
}
