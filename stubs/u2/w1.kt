// Stand-in for a (shrunk) component of the measurement library's upload controller.
package u2

class w1(u: E1_2) : Part(u)
