// Stand-in for a shrunk connection-callback holder of the Play services client library.
package A2

class a_2(@JvmField val d: Any)
