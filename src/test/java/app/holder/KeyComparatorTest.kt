/*
 * Sorts small inputs with each kind of KeyComparator, 0 to 7, and checks the order each kind
 * gives.
 */
package app.holder

import androidx.compose.ui.node.a_2
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import paths.StatePath
import semantics.SemanticsItem
import semantics.SemanticsKeys

class KeyComparatorTest {
  private fun <T> sorted(kind: Int, vararg items: T) = items.sortedWith(KeyComparator(kind))

  @Test
  fun kindsOrderTheirKeys() {
    val (one, two) = listOf(OrderedItem(1), OrderedItem(2))
    assertEquals(listOf(one, two), sorted(0, two, one))
    val bytes = sorted(1, byteArrayOf(0, 0), byteArrayOf(0x7f), byteArrayOf(0x80.toByte()), byteArrayOf(0x7f))
    // Arrays go shorter first, then by signed byte, so 0x80, which is -128, comes before 0x7f.
    assertEquals(listOf(-128, 127, 127, 0), bytes.map { it[0].toInt() })
    val paths = sorted(2, StatePath(1, listOf("a" to "x", "b" to "y")), StatePath(1, listOf("a" to "x")),
      StatePath(1, listOf("a" to "w")), StatePath(1, listOf("0" to "z")), StatePath(0, listOf("z" to "z")))
    // Paths order by top-level id, then state by state on key and then value, with a path before
    // any longer path it begins.
    assertEquals(listOf("0z", "1z", "1w", "1x", "1xy"), paths.map { p -> "${p.topLevelId}" + p.states.joinToString("") { it.second } })
    // Kind 3 orders names from high to low.
    assertEquals(listOf("s2", "s1"), sorted(3, File("s1"), File("s2")).map { it.name })
    assertEquals(listOf("event0000000001_", "event0000000002"),
      sorted(4, File("event0000000002"), File("event0000000001_")).map { it.name })
    fun node(z: Float, order: Int) = a_2(a_2.Delegate(a_2.MeasurePass(z)), order)
    // Ordered by z, then by order.
    assertEquals(listOf(2, 5, 0), sorted(5, node(1f, 0), node(0f, 5), node(0f, 2)).map { it.q() })
    val key = SemanticsKeys.orderKey
    fun item(vararg order: Float) = SemanticsItem(SemanticsItem.Config(order.associateBy { key }))
    // An item without the order key sorts between -1 and 1.
    assertEquals(listOf(-1f, null, 1f), sorted(6, item(1f), item(), item(-1f)).map { it.config().props[key] })
    assertEquals(listOf(2 to 7, 0 to 9), sorted(7, 0 to 9, 2 to 7))
  }
}
