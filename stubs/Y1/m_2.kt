// Stand-in for a shrunk API connection of the Play services client library: its client (disconnected
// with a reason) and the callback its handler runs.
package Y1

abstract class m_2(@JvmField val c: Client) {
    abstract fun h()

    fun interface Client {
        fun c(reason: String)
    }
}
