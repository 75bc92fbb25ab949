// Stand-in for a shrunk range helper of a library the app ships: clamps a float.
package com.google.android.gms.internal.measurement

object t2_2 {
  @JvmStatic
  fun o(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

  @JvmStatic
  fun j(value: Float, min: Float): Float = value.coerceAtLeast(min)
}
