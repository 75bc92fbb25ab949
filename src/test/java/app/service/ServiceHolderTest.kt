/*
 * Checks that ServiceHolder hands out a single client bound to the application context, even when
 * asked through a wrapper. Also checks that ExtrasCopy takes a snapshot of its source map when it
 * is built.
 */
package app.service

import android.content.ContextWrapper
import app.common.Extras
import app.extras.ExtrasCopy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ServiceHolderTest {
  @Test
  fun oneClientOnApplicationContext() {
    val app = RuntimeEnvironment.getApplication()
    // Clearing the cached service makes the next get build a fresh client.
    ServiceHolder.instance.service = null
    val client = ServiceHolder.get(ContextWrapper(app))
    assertSame(app, client.context)
    assertSame(client, ServiceHolder.get(app))
  }

  @Test
  fun extrasCopiedOnce() {
    val source = object : Extras() {}
    source.map["a"] = 1
    val copy = ExtrasCopy(source)
    source.map["a"] = 2
    source.map["b"] = 3
    assertEquals(mapOf("a" to 1), copy.map)
  }
}
