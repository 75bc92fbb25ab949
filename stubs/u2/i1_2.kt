// Stand-in for the measurement library's (shrunk) service connection: its client.
package u2

class i1_2(@JvmField val c: Client)
