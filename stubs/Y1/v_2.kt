// Stand-in for a shrunk sign-in callback holder of the Play services client library: the listener
// told of a failed connection.
package Y1

import com.google.android.gms.common.ConnectionResult

class v_2(@JvmField val h: Listener) {
    fun interface Listener {
        fun a(result: ConnectionResult)
    }
}
