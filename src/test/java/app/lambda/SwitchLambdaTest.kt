/*
 * Robolectric tests of SwitchLambda, where the number picks the callback it runs on the object it
 * captures and the call's argument. Each test drives one or two cases: merging alignment lines,
 * collecting modifier elements, observed drawing, copying configurations, disposing, one message
 * per burst, self-marking entry text, the error overlay, error binding, Lab colors, semantics,
 * edge effects, borders, clicks, positioning callbacks, scroll deltas, coordinates, measurement,
 * recycled pools and typefaces.
 */
package app.lambda

import android.animation.ValueAnimator
import android.content.res.Configuration
import android.graphics.Region
import android.widget.*
import androidx.collection.mutableObjectListOf
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.*
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.*
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.HorizontalAlignmentLine
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.font.*
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.zIndex
import androidx.recyclerview.widget.RecyclerView
import app.anim.LabColor
import app.base.Wrapper
import app.binding.ErrorBinder
import app.cache.DrawCache
import app.drawing.PathDrawAction
import app.font.FontResolver
import app.font.TypefaceRequest
import app.foundation.*
import app.geometry.PackedOffset
import app.holder.MultiHolder
import app.layout.Coordinates
import app.measurement.MeasurementApi
import app.nodes.TrackingNode
import app.overlay.*
import app.platform.*
import app.props.PropertySource
import app.registry.ErrorRegistry
import app.unit.PackedSize
import kotlinx.coroutines.channels.Channel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SwitchLambdaTest {
  private val context = RuntimeEnvironment.getApplication()
  private val at = object : Coordinates {}
  /**
   * The merge rule adds the two values, so merged lines sum.
   */
  private val sum = HorizontalAlignmentLine { a, b -> a + b }

  inner class Owner(val inner: Coordinator) : AlignmentLinesOwner {
    val lines = AlignmentLines(this)
    override fun isPlaced() = true
    override fun alignmentLines() = lines
    /**
     * Each owner's layout puts 10 on the line.
     */
    override fun layoutChildren() { lines.lineValues[sum] = 10 }
    override fun innerCoordinator() = inner
  }

  @Test
  fun alignmentLinesMergedUpTheChain() {
    val parent = Coordinator(null, LayoutNode())
    // The line is horizontal, so only the y offsets, 3 and 5, move values; the x offsets of 9 drop
    // out.
    val outer = Coordinator(parent, LayoutNode()).apply { position = IntOffset(9, 5); lines[sum] = 7 }
    val child = Owner(Coordinator(outer, LayoutNode()).apply { position = IntOffset(9, 3) })
    child.lines.dirty = true
    val lines = AlignmentLines(Owner(parent)).apply { lineValues[sum] = 20 }
    SwitchLambda(0, lines)(child)
    // 20, the child's 10 moved by 3 and 5, outer's 7 by 5
    assertEquals(20 + 18 + 12, lines.lineValues[sum])
  }

  @Test
  fun elementAdded() {
    val vector = mutableVectorOf<Modifier.Element>()
    // Case 1 adds each element to the vector and returns true, so all() visits both the alpha and
    // the zIndex element.
    assertTrue(Modifier.alpha(0.5f).zIndex(1f).all { SwitchLambda(1, vector)(it) as Boolean })
    assertEquals(2, vector.size)
  }

  @Test
  fun drawObservedOrSkippedWhenDetached() {
    val state = mutableStateOf(0)
    var drawnOn: Canvas? = null
    // The draw block reads state, so drawing under the owner's snapshot observer records that read
    // and a later change marks the layer dirty.
    val coordinator = Coordinator(null, LayoutNode(OwnerView().apply { snapshotObserver.start() })) { state.value; drawnOn = it }
    val canvas = Canvas(android.graphics.Canvas())
    SwitchLambda(2, coordinator)(canvas)
    assertSame(canvas, drawnOn)
    state.value = 1
    Snapshot.sendApplyNotifications()
    assertTrue(coordinator.layerDirty)
    coordinator.layoutNode.owner = null
    // Without an owner the draw is skipped.
    SwitchLambda(2, coordinator)(canvas)
    assertTrue(coordinator.drawSkipped)
  }

  @Test
  fun configurationCopied() {
    val held = mutableStateOf<Any?>(null)
    val configuration = Configuration().apply { fontScale = 2f }
    SwitchLambda(3, held)(configuration)
    assertEquals(configuration, held.value)
    // Equal but not the same object: the state holds a copy, so later edits to configuration do
    // not reach it.
    assertNotSame(configuration, held.value)
  }

  @Test
  fun disposables() {
    var disposed = 0
    val animator = ValueAnimator.ofFloat(0f, 1f).apply { start() }
    (SwitchLambda(4, ViewHost { disposed++ })(DisposableEffectScope()) as DisposableEffectResult).dispose()
    (SwitchLambda(11, animator)(DisposableEffectScope()) as DisposableEffectResult).dispose()
    assertEquals(1, disposed)
    assertFalse(animator.isStarted)
  }

  @Test
  fun oneMessagePerBurst() {
    val channel = Channel<Unit>(Channel.UNLIMITED)
    // Three calls queue one message: the first sets the shared scheduled flag and the rest see it
    // set.
    repeat(3) { SwitchLambda(5, channel)(null) }
    assertTrue(channel.tryReceive().isSuccess)
    assertTrue(channel.tryReceive().isFailure)
    // Clears the shared flag so a later test can send again.
    ChangeNotifier.scheduled.set(false)
  }

  @Test
  fun entryTextsMarkSelf() {
    val list = mutableObjectListOf<Any?>()
    val all = intArrayOf().asList()
    val map = object : AbstractMap<Any?, Any?>() { override val entries = emptySet<Map.Entry<Any?, Any?>>() }
    // A collection, map or entry that contains itself prints a marker instead of recursing; null
    // prints as null.
    assertEquals(
      listOf("(this)", "1", "(this Collection)", "null", "(this Map)=2", "k=(this Map)"),
      listOf(SwitchLambda(6, list)(list), SwitchLambda(6, list)(1), SwitchLambda(12, all)(all), SwitchLambda(12, all)(null),
        SwitchLambda(13, map)(mapOf(map to 2).entries.first()), SwitchLambda(13, map)(mapOf("k" to map).entries.first())))
  }

  @Test
  fun errorOverlayBadgeDetailsAndModes() {
    val root = FrameLayout(context)
    val controller = OverlayController(root)
    val show = SwitchLambda(7, controller)
    fun badge() = controller.badgeView!!.getChildAt(0) as TextView
    // Errors alone show their count, warnings alone theirs, and both show errors/warnings, each on
    // its own background.
    val badges = listOf(2 to 0, 0 to 1, 2 to 1).map { (errors, warnings) ->
      show(OverlayState(false, errors, warnings, "E", "W"))
      badge().text.toString() to shadowOf(badge().background).createdFromResId
    }
    assertEquals(listOf("2" to 0x7f070079, "1" to 0x7f0700f5, "2/1" to 0x7f0700f6), badges)
    // A click swaps the badge for the details, errors and warnings split by a blank line.
    badge().performClick()
    assertNull(controller.badgeView)
    assertEquals("E\n\nW", controller.detailsView!!.messageView.text.toString())
    assertEquals(1, root.childCount)
    // With nothing to report the overlay leaves the root.
    show(OverlayState(false, 0, 0, "", ""))
    assertEquals(0, root.childCount)
  }

  @Test
  fun errorBinderCallsObserverAtOnce() {
    val registry = ErrorRegistry()
    val seen = mutableListOf<List<Throwable>>()
    val bind = SwitchLambda(8, Wrapper(ErrorBinder(registry) { errors, _ -> seen += errors.toList() }))
    val error = Exception()
    registry.collectorFor("a", 1).reported += error
    // Binding calls the observer at once with the key's current errors: one for a, none for b.
    bind("a" to 1)
    bind("b" to 2)
    assertEquals(listOf(listOf(error), listOf()), seen)
    // Rebinding to b drops the observer it had on a.
    assertEquals(listOf(0, 1), listOf(registry.collectorFor("a", 1), registry.collectorFor("b", 2)).map { it.observers.size })
  }

  @Test
  fun labColorClampedAndConverted() {
    val color = SwitchLambda(9, ColorSpaces.Srgb)(LabColor(2f, 0.6f, 0.1f, -0.05f)) as Color
    // Components are checked to within 0.01, with alpha clamped to 1.
    listOf(1f, 0.658f, 0.398f, 0.613f).zip(listOf(color.alpha, color.red, color.green, color.blue))
      .forEach { (expected, actual) -> assertEquals(expected, actual, 0.01f) }
  }

  @Test
  fun propertyAssigned() {
    val config = SemanticsConfiguration()
    SwitchLambda(10, PropertySource("board"))(config)
    // The source's text becomes a one-entry content description.
    assertEquals(listOf("board"), config[SemanticsProperties.ContentDescription])
  }

  @Test
  fun edgeEffectsResizedOnlyOnChange() {
    val effects = EdgeEffects(context)
    // 400 in the high 32 bits, 100 in the low; the second, equal size does not redraw.
    val size = PackedSize((400L shl 32) or 100L)
    SwitchLambda(14, effects)(size)
    SwitchLambda(14, effects)(size)
    assertEquals(1, effects.redraws)
    // The bottom effect takes 100 as its max height, the left one 400.
    assertEquals(listOf(100, 400), listOf(effects.bottomInner, effects.left).map { it.maxHeight })
  }

  private fun border(width: Float, shape: Shape) =
    (SwitchLambda(15, BorderNode(width, SolidColor(Color.Red), shape))(DrawCache(Size(9f, 9f), LayoutDirection.Ltr, Density(1f))) as MultiHolder).content

  @Test
  fun borderDrawnAsNoOpRectRoundRectOrRing() {
    // A negative width draws nothing.
    assertSame(NoOpDraw.instance, border(-1f, RectangleShape))
    val stroke = border(2f, RectangleShape) as RectBorderDraw
    // A 2-wide stroke is centred on the inset edge: top-left at half the width, 1, and size 9 - 2
    // = 7.
    assertEquals(listOf(Offset(1f, 1f), Size(7f, 7f), Stroke(2f)), listOf(stroke.topLeft, stroke.size, stroke.style))
    val fill = border(6f, RectangleShape) as RectBorderDraw
    // At width 6 the two sides would cover the 9-wide box, so it fills the whole box.
    assertEquals(listOf(Offset.Zero, Size(9f, 9f), Fill), listOf(fill.topLeft, fill.size, fill.style))
    // Equal rounded corners use the round-rect draw.
    assertTrue(border(2f, RoundedCornerShape(3f)) is RoundRectBorderDraw)
    // Unequal corners go as a path ring: (1, 4) lies in the 2-wide band, the centre (4, 4) does
    // not.
    val ring = (border(2f, RoundedCornerShape(4f, 0f, 0f, 0f)) as PathDrawAction).path as AndroidPath
    val region = Region().apply { setPath(ring.internalPath, Region(0, 0, 9, 9)) }
    assertEquals(listOf(true, false), listOf(region.contains(1, 4), region.contains(4, 4)))
  }

  @Test
  fun clickOnlyWhenEnabled() {
    var clicks = 0
    SwitchLambda(16, ClickNode(false) { clicks++ })(PackedOffset(0))
    SwitchLambda(16, ClickNode(true) { clicks++ })(PackedOffset(0))
    // Only the enabled node's click runs.
    assertEquals(1, clicks)
  }

  @Test
  fun positionedCallbacksWhileAttached() {
    val seen = mutableListOf<String>()
    lateinit var node: BoundsNode
    node = BoundsNode { seen += "positioned"; node.isAttached = seen.size < 2 }
    node.locals[LocalKeys.positionObserver] = { _: Coordinates -> seen += "observer" }
    // Call 1 logs positioned and leaves the node attached, so the observer runs; call 2 logs
    // positioned and detaches it, so the observer is skipped; call 3 does nothing.
    repeat(3) { SwitchLambda(17, node)(at) }
    assertEquals(listOf("positioned", "observer", "positioned"), seen)
  }

  @Test
  fun scrollDeltaCarriesFractionAndClamps() {
    val position = ScrollPosition(10, 20)
    // Small deltas are consumed whole with their fraction carried; a large one is cut at the
    // limit, leaving the value at 20.
    assertEquals(listOf(0.4f, 0.4f, 9f), listOf(0.4f, 0.4f, 100f).map { SwitchLambda(18, position)(it) })
    assertEquals(20, position.value.intValue)
  }

  @Test
  fun coordinatesTracked() {
    val node = TrackingNode()
    SwitchLambda(19, node)(at)
    // Case 19 stores the coordinates in the node's state.
    assertSame(at, node.state.coordinates)
  }

  @Test
  fun measurementApi() {
    assertNotNull((SwitchLambda(20, context)(context) as MeasurementApi).manager)
  }

  @Test
  fun recycledPoolSet() {
    val view = RecyclerView(context)
    val pool = RecyclerView.RecycledViewPool()
    SwitchLambda(21, pool)(view)
    // Case 21 installs the pool on the view.
    assertSame(pool, view.recycledViewPool)
  }

  @Test
  fun typefaceResolvedWithoutFamily() {
    val resolver = createFontFamilyResolver(context)
    val request = TypefaceRequest(FontFamily.Serif, FontWeight.Bold, FontStyle.Italic, FontSynthesis.All, null)
    // The request's family is dropped: the result matches resolving with no family and the same
    // weight and style.
    assertEquals(resolver.resolve(null, FontWeight.Bold, FontStyle.Italic).value, SwitchLambda(22, FontResolver(resolver))(request))
  }
}
