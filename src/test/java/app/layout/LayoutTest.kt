/*
 * Unit tests for layout helpers, run under Robolectric with native graphics so that a real
 * RenderNode can be built. The first test checks that a drag session tracks whether it is still in
 * its list. The second checks that a key set keeps only the child ids that have keys, in child
 * order. The last two check that shadow colours round-trip and that three comparators give fixed
 * orders.
 */
package app.layout

import android.graphics.RenderNode
import app.geometry.Bounds
import app.lang.ValuePair
import app.node.ItemNode
import app.node.NodeConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LayoutTest {
  /**
   * Builds a node with a default NodeConfig and bounds given as left, top, right and bottom;
   * leaves get no children.
   */
  private fun node(id: Int, l: Float, t: Float, r: Float, b: Float, children: List<ItemNode> = emptyList()) =
    ItemNode(id, NodeConfig(), Bounds(l, t, r, b), children)

  @Test
  fun dragSessionValidWhileListed() {
    val list = mutableListOf<Any>()
    val session = DragSession(0, list)
    list.add(session)
    assertTrue(session.isInItems)
    list.remove(session)
    assertFalse(session.isInItems)
  }

  @Test
  fun keySetKeepsListedChildIdsInOrder() {
    val parent = node(0, 0f, 0f, 0f, 0f, listOf(3, 1, 4, 3).map { node(it, 0f, 0f, 0f, 0f) })
    // Children are 3, 1, 4 and 3, and only 1 and 3 have keys, so the result is [3, 1]. Id 4 is
    // dropped and the second 3 is not repeated.
    assertEquals(listOf(3, 1), ItemKeySet(parent, mapOf(1 to "a", 3 to "b")).keys.toList())
  }

  @Test
  fun shadowColoursReadAndWritten() {
    val render = RenderNode("n")
    ShadowColorAccessor.INSTANCE.setAmbientShadowColor(render, 0x11223344)
    ShadowColorAccessor.INSTANCE.setSpotShadowColor(render, 0x55667788)
    assertEquals(0x11223344, ShadowColorAccessor.INSTANCE.getAmbientShadowColor(render))
    assertEquals(0x55667788, ShadowColorAccessor.INSTANCE.getSpotShadowColor(render))
  }

  @Test
  fun threeSortOrders() {
    val a = node(1, 0f, 5f, 10f, 9f)
    val b = node(2, 0f, 1f, 20f, 9f)
    val c = node(3, 5f, 0f, 10f, 3f)
    val d = node(4, 0f, 5f, 10f, 7f)
    // The inputs are shuffled so that only the comparator can fix the result. Nodes a and d differ
    // only in bottom edge, so their relative order shows how equal tops are broken.
    assertEquals(listOf(b, d, a, c), listOf(c, a, d, b).sortedWith(SortComparator.ORDER_BY_POSITION))
    assertEquals(listOf(b, c, d, a), listOf(a, d, c, b).sortedWith(SortComparator.ORDER_BY_REVERSE))
    val pairs = listOf(Bounds(0f, 5f, 0f, 9f), Bounds(0f, 5f, 0f, 7f), Bounds(0f, 1f, 0f, 2f)).map { ValuePair(it, it) }
    // Tops are 5, 5 and 1, so the reversed list puts top 1 first. The two top-5 bounds follow with
    // bottom 7 ahead of bottom 9.
    assertEquals(pairs.reversed(), pairs.sortedWith(SortComparator.ORDER_BY_TOP))
  }
}
