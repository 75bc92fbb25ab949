// Stand-in for the (shrunk) network holder of the measurement library's upload controller.
package u2

class a0_2(@JvmField val a: E1_2)
