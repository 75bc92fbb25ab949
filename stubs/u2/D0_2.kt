// Stand-in for a (shrunk) runnable of the measurement library: on the worker, sends the service a
// request of its kind (3: register trigger URIs).
package u2

class D0_2(private val s: Scion, private val k: Int) : Runnable {
    override fun run() {
        val app = s.b as l0
        app.h.A { app.o().let { it.F(e1_2(it, it.H(false), k)) } }
    }
}
