// Stand-in for a (shrunk) runnable of the measurement library's service client (0: the connection
// was suspended, so the service is let go).
package u2

class h1_2(private val c: Client, private val k: Int) : Runnable {
    override fun run() = c.C(c.service)
}
