// Stand-in for the (shrunk) scheduled-upload holder of the measurement library: its controller.
package u2

class U_2(@JvmField val a: E1_2)
