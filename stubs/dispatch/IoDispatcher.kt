// Stand-in for kotlinx.coroutines' IO dispatcher.
package dispatch

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

object IoDispatcher {
  @JvmField
  val INSTANCE: CoroutineContext = Dispatchers.IO
}
