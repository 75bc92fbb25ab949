// Stand-in for the measurement library's (shrunk) activity-lifecycle holder: its session tracker.
package u2

class Lifecycle(@JvmField val c: Any)
