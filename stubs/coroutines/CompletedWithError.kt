// Stand-in for kotlinx.coroutines' failed completion state.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package coroutines

import kotlinx.coroutines.CompletedExceptionally

class CompletedWithError(handled: Boolean, cause: Throwable) : CompletedExceptionally(cause, handled)
