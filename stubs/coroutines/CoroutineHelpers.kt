// Stand-in for kotlinx.coroutines' job-state helpers.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import kotlinx.coroutines.unboxState

object CoroutineHelpers {
  @JvmField
  val COMPLETING_WAITING_CHILDREN: Any = kotlinx.coroutines.COMPLETING_WAITING_CHILDREN

  @JvmStatic
  fun unboxState(state: Any?): Any? = state.unboxState()
}
