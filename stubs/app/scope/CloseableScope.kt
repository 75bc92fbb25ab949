// Stand-in for lifecycle's CloseableCoroutineScope: a coroutine scope cancelled on close.
package app.scope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class CloseableScope(override val coroutineContext: CoroutineContext) : CoroutineScope, AutoCloseable {
  override fun close() = coroutineContext.cancel()
}
