// Stand-in for a shrunk helper class of a library the app ships: coroutine context and geometry
// helpers its callers use.
package com.google.android.gms.internal.measurement

import kotlin.coroutines.CoroutineContext

object M1 {
  @JvmStatic
  fun Q(context: CoroutineContext, element: CoroutineContext): CoroutineContext = context + element
}
