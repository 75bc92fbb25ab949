// Stand-in for the measurement library's (shrunk) upload controller: its components, counted as
// made (t) and initialised (s), the config source (b), and the upload of stored trigger URIs.
package u2

import java.util.concurrent.atomic.AtomicBoolean

class E1_2(@JvmField val a: l0, @JvmField val b: Any?) {
    lateinit var l: a0_2
    lateinit var d: j_2
    lateinit var j: l1_2
    lateinit var g: c_2
    lateinit var i: S_2
    lateinit var f: w1
    lateinit var e: U_2
    @JvmField var s = 0
    @JvmField var t = 0
    @JvmField val n = AtomicBoolean()

    fun i() = a.g

    fun j() = a.h

    fun a0() = a.e

    /** First run: the first-open event. */
    fun m() = send(0, a.o().H(false))

    /** Uploads the stored trigger URIs, oldest first, and drops them from the store. */
    fun K() {
        j().r()
        Q(d)
        val db = d.g0()
        db.query("trigger_uris", arrayOf("trigger_uri"), null, null, null, null, "timestamp_millis").use {
            while (it.moveToNext()) send(1, it.getString(0))
        }
        db.delete("trigger_uris", null, null)
    }

    private fun send(kind: Int, value: Any?) = a.o().let { it.F(e1_2(it, value, kind)) }

    companion object {
        fun Q(c: Component) = c.s()
    }
}
