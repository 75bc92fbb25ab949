// Stand-in for kotlinx.coroutines' job-state and scope helpers.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.unboxState

object CoroutineHelpers {
  @JvmField
  val COMPLETING_WAITING_CHILDREN: Any = kotlinx.coroutines.COMPLETING_WAITING_CHILDREN

  @JvmStatic
  fun unboxState(state: Any?): Any? = state.unboxState()

  @JvmStatic
  fun scope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

  @JvmStatic
  fun supervisorJob(): CoroutineContext = SupervisorJob()
}
