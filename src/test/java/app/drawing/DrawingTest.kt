/*
 * Robolectric checks of the border-drawing helpers, all built on one BorderDrawer over a bare
 * View: the stroke paint's width and style, the shadow size from resources, the shape-type
 * mapping, the round-rect outline's radius limit, and the pager accessibility delegate that makes
 * a focused page current.
 */
package app.drawing

import android.graphics.Outline
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.recyclerview.widget.RecyclerView
import info.lanmelio.shashki.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DrawingTest {
  private val app = RuntimeEnvironment.getApplication()
  private val drawer = BorderDrawer(View(app))

  @Test
  fun paintsShadowShapesAndItems() {
    val paints = BorderPaints(drawer)
    // The stroke is half a dp wide, so its pixel width is 0.5 times the display density.
    assertEquals(0.5f * app.resources.displayMetrics.density, paints.strokeWidth, 1e-4f)
    assertEquals(Paint.Style.STROKE, paints.strokePaint.style)
    assertTrue(paints.strokePaint.isAntiAlias)
    assertEquals(app.resources.getDimension(R.dimen.shadow_size), ShadowParams(drawer).shadowSize)
    assertArrayEquals(intArrayOf(1, 2, 3), ShapeTypeMapping.`$SwitchMap$app$div$ShapeType`)
    assertEquals(listOf(1), ItemsHostImpl().apply { items = listOf(1) }.items)
  }

  @Test
  fun outlineRadiusClamped() {
    fun outline(view: View, radius: Float) = Outline().also { RoundRectOutlineProvider(drawer, radius).getOutline(view, it) }
    val view = View(app).apply { layout(0, 0, 100, 40) }
    // On a 100x40 view a radius of 50 is cut to half the height, 20, while 8 fits; a view never
    // laid out is 0x0 and gets an empty outline.
    assertEquals(20f, outline(view, 50f).radius)
    assertEquals(8f, outline(view, 8f).radius)
    assertTrue(outline(View(app), 8f).isEmpty)
  }

  @Test
  fun focusedPageBecomesCurrentInRange() {
    val list = RecyclerView(app)
    list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
      override fun getItemCount() = 3
      override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder = error("unused")
      override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }
    var current = 0
    val pager = object : PagerView(app, list) {
      override fun `setCurrentItem$div_release`(item: Int) { current = item }
    }
    val delegate = PagerAccessibilityDelegate(list, pager)
    // Sends an accessibility-focus event from a child view tagged with a page position.
    fun focus(position: Int) = delegate.onRequestSendAccessibilityEvent(list, View(app).apply { setTag(R.id.pager_position, position) },
      AccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED))
    assertTrue(focus(2))
    assertEquals(2, current)
    // Positions 3 and -1 fall outside the adapter's 3 items: the event is still let through, but
    // the current page stays 2.
    assertTrue(focus(3))
    assertTrue(focus(-1))
    assertEquals(2, current)
  }
}
