// Stand-in for a (shrunk) component of the measurement library's upload controller, of a kind.
package u2

class S_2(u: E1_2, @JvmField val k: Int) : Part(u)
