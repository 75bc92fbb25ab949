/*
 * Checks that ActionLambda 0 reads the consumer under the node's snapshot observer, so a state
 * change runs it again, and that ActionLambda 1 runs it once more: seen gets 0, then 1 after the
 * change, then 1.
 */
package app.lambda

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import app.locals.LocalsConsumer
import org.junit.Assert.assertEquals
import org.junit.Test

class ActionLambdaTest {
  @Test
  fun refreshesLocalsOnChangeAndNotifies() {
    val state = mutableStateOf(0)
    val seen = mutableListOf<Int>()
    val node = CompatNode(LocalsConsumer { seen += state.value }, SnapshotStateObserver { it() }.apply { start() })
    ActionLambda(node, 0)()
    state.value = 1
    Snapshot.sendApplyNotifications()
    ActionLambda(node, 1)()
    assertEquals(listOf(0, 1, 1), seen)
  }
}
