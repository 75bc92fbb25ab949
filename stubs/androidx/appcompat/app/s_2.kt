// Stand-in for a shrunk holder of the measurement library (repackaged by the shrinker): the scion
// whose upload it schedules.
package androidx.appcompat.app

class s_2(@JvmField val b: Any)
