// Stand-in for one level of the measurement library's (shrunk) log: a message and its values.
package u2

import android.util.Log

class Level(private val priority: Int) {
    fun f(m: String) = h(null, m, null)

    fun g(a: Any?, m: String) = h(a, m, null)

    fun h(a: Any?, m: String, c: Any?) {
        Log.println(priority, "FA", listOfNotNull(m, a, c).joinToString(", "))
    }
}
