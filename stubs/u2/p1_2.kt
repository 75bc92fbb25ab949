// Stand-in for the measurement library's (shrunk) going-to-background event: wall and elapsed time.
package u2

class p1_2(@JvmField val b: Long, @JvmField val c: Long, @JvmField val d: Lifecycle)
