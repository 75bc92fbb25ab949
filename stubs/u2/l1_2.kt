// Stand-in for the measurement library's (shrunk) upload state: the first run time (i).
package u2

class l1_2(u: E1_2) : Part(u) {
    @JvmField val i = Pref(u.a.b, "first_run_time")
}
