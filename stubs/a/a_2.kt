// Stand-in for a shrunk logging helper of a library the app ships.
package a

import android.util.Log

object a_2 {
    fun k(tag: String, message: String, t: Throwable) {
        Log.e(tag, message, t)
    }
}
