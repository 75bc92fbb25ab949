// Stand-in for a shrunk list holder of the measurement library.
package com.google.android.gms.internal.measurement

class T1_2(@JvmField val d: List<Any?>)
