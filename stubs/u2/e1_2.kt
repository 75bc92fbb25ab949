// Stand-in for a (shrunk) service request of the measurement library: sends its kind and value.
package u2

class e1_2(private val c: Client, private val value: Any?, private val k: Int) : Runnable {
    override fun run() {
        c.sent += listOf(k, value)
    }
}
