// Stand-in for the measurement library's (shrunk) scion service: its pending trigger retry (m).
package u2

class Scion(b: Any) : Component(b) {
    @JvmField var m: Delayed? = null
}
