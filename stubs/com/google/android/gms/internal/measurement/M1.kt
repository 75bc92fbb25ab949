// Stand-in for a shrunk helper class of a library the app ships: coroutine context and geometry
// helpers its callers use.
package com.google.android.gms.internal.measurement

import kotlin.coroutines.CoroutineContext

object M1 {
  @JvmStatic
  fun Q(context: CoroutineContext, element: CoroutineContext): CoroutineContext = context + element

  // Shrinks a corner radius by a width, not below zero.
  @JvmStatic
  fun R(r: androidx.compose.ui.geometry.CornerRadius, w: Float) =
    androidx.compose.ui.geometry.CornerRadius(maxOf(0f, r.x - w), maxOf(0f, r.y - w))
}
