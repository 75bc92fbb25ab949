// Stand-in for the measurement library's (shrunk) service client: the bound service, and what it
// was sent (sent).
package u2

import android.content.ComponentName

class Client(b: Any) : Component(b) {
    @JvmField var service: ComponentName? = null
    @JvmField val sent = ArrayList<List<Any?>>()

    fun y() = service != null

    fun H(full: Boolean): Any = (b as l0).b.packageName

    fun F(r: Runnable) {
        r()
        r.run()
    }

    fun C(name: ComponentName?) {
        r()
        service = null
        (b as l0).g.n.g(name, "Disconnected from device MeasurementService")
    }
}
