// Stand-in for the measurement library's (shrunk) scion: the app's context (b) and measurement
// components, made and initialised here; d/e/f/g check a component is initialised.
package u2

import android.content.Context

class l0(@JvmField val b: Context) {
    @JvmField val e = Config(this)
    @JvmField val f = Prefs(this)
    @JvmField val g = Logger(this)
    @JvmField val h = Worker(this)
    @JvmField val j = Util(this)
    @JvmField val n = Scion(this)
    @JvmField val v = Scheduler(this)
    private val client = Client(this)

    init {
        for (c in listOf(e, f, g, h, j, n, v, client)) c.t()
    }

    fun o() = client

    companion object {
        fun d(c: Component) = c.s()

        fun e(c: Component) = c.s()

        fun f(c: Component) = c.s()

        fun g(c: Component) = c.s()
    }
}
