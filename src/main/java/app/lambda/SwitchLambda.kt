/*
 * One-argument function object whose kind, fixed at construction, selects one of twenty-two
 * numbered behaviours or a fallback, each applied to the argument and to the captured `$this`
 * value. Each branch casts both values to the types it expects, so a kind paired with the wrong
 * capture fails with a ClassCastException when invoked. The branches cover alignment-line
 * collection, observed drawing, the overlay badge and details views, error-binding subscriptions,
 * Lab color conversion, self-safe collection printing, edge-effect sizing, border drawing, click
 * and position callbacks, scroll consumption, measurement access, view-pool sharing and typeface
 * resolution. Between calls, no state is kept here; branches write only into their captured
 * objects.
 */
package app.lambda

import app.anim.Animator
import app.anim.LabColor
import app.base.Wrapper
import app.binding.ErrorBinder
import app.cache.DrawCache
import app.callback.StateObserver
import app.channels.Messenger
import app.collection.ElementVector
import app.colorspace.ColorSpace
import app.colorspace.ColorSpaces
import app.containers.ObjectCollection
import app.draw.DrawStyle
import app.draw.Fill
import app.draw.Stroke
import app.drawing.PathDrawAction
import app.effect.TaggedDisposable
import app.errors.Binding
import app.errors.Subscription
import app.font.FontResolver
import app.font.TypefaceRequest
import app.foundation.BorderCache
import app.foundation.BorderNode
import app.foundation.BoundsNode
import app.foundation.ClickNode
import app.foundation.EdgeEffects
import app.foundation.LocalKeys
import app.foundation.NoOpDraw
import app.foundation.RectBorderDraw
import app.foundation.RoundRectBorderDraw
import app.foundation.ScrollPosition
import app.geometry.PackedOffset
import app.geometry.RoundedRect
import app.geometry.SizeOps
import app.graphics.Canvas
import app.graphics.Color
import app.graphics.GraphicsObject
import app.graphics.PathImpl
import app.graphics.RectOutline
import app.graphics.RoundedOutline
import app.holder.DisposableScope
import app.holder.MultiAction
import app.holder.MultiHolder
import app.holder.MutableValue
import app.layout.AlignmentLine
import app.layout.Coordinates
import app.math.MathUtils
import app.measurement.MeasurementApi
import app.modifier.ModifierElement
import app.nodes.TrackingNode
import app.overlay.DetailsPanel
import app.overlay.OverlayAction
import app.overlay.OverlayController
import app.overlay.OverlayState
import app.platform.ChangeNotifier
import app.platform.OwnerView
import app.platform.ViewHost
import app.points.Offsets
import app.props.PropertyReceiver
import app.props.PropertySource
import app.props.PropertyUtils
import app.registry.ErrorRegistry
import app.shapes.RectChecks
import app.text.Strings
import app.unit.DpValue
import app.unit.PackedSize
import app.util.BaseCollection
import app.util.BaseMap
import app.util.Dimensions
import app.widget.BadgeContainer
import app.widget.ClickAction

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.content.res.Configuration
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.graphics.PathOperation
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.internal.measurement.M1
import com.google.android.gms.internal.measurement.t2_2

import info.lanmelio.shashki.R

import kotlin.jvm.internal.Lambda
import kotlin.math.ceil
import kotlin.math.min

/**
 * kind picks the branch in invoke, and `$this` is the captured object that each branch casts to
 * its own type; the arity 1 given to Lambda matches the single parameter.
 */
@Suppress("ClassName")
class SwitchLambda(val kind: Int, val `$this`: Any?) : Lambda<Any?>(1),
  (Any?) -> Any? {
  /**
   * Side-effect branches return Unit, and the others return values: true for 1, strings for 6, 12
   * and 13, a TaggedDisposable for 4 and 11, a Color for 9, a MultiHolder for 15, a Float for 18,
   * a MeasurementApi for 20 and a typeface for the fallback.
   */
  override operator fun invoke(p0: Any?): Any? {
    when (kind) {
      0 -> {
        val owner = p0 as AlignmentLinesOwner
        // Unplaced owners add nothing. For a placed owner, dirty alignment lines are first
        // recomputed by laying out its children, so the values read below are current.
        if (owner.isPlaced()) {
          if (owner.alignmentLines().dirty) owner.layoutChildren()
          val lines = `$this` as AlignmentLines
          // The owner's own line values are added at the owner's inner coordinator.
          for (entry in owner.alignmentLines().lineValues.entries) {
            AlignmentLines.addAlignmentLine(lines, entry.key as AlignmentLine, (entry.value as Number).toInt(), owner.innerCoordinator())
          }

          // The wrapped chain is then walked from the owner's inner coordinator down to, but
          // excluding, the receiving owner's inner coordinator. Each line recorded for a step is
          // added at the position stored for it, and the !! throws if the chain ends in null
          // first.
          var child: Coordinator = owner.innerCoordinator().wrapped!!
          while (child != lines.owner.innerCoordinator()) {
            for (line in lines.linesMapFor(child).keys) {
              AlignmentLines.addAlignmentLine(lines, line, lines.positionFor(child, line), child)
            }

            child = child.wrapped!!
          }
        }

        return Unit
      }

      1 -> {
        val element = p0 as ModifierElement
        (`$this` as ElementVector).add(element)
        // This branch always returns true after the element is appended to the captured vector.
        return true
      }

      2 -> {
        val canvas = p0 as Canvas
        val coordinator = `$this` as Coordinator
        // When attached, drawing runs inside observeReads, so reads made during it are tracked for
        // this coordinator with onLayerChanged as the callback. drawSkipped records whether this
        // pass drew at all.
        if (coordinator.layoutNode.isAttached()) {
          val snapshotObserver = (NodeUtils.requireOwner(coordinator.layoutNode) as OwnerView).snapshotObserver
          snapshotObserver.observeReads(coordinator, ObserverCallbacks.onLayerChanged, MultiAction(coordinator, 12, canvas))
          coordinator.drawSkipped = false
        } else coordinator.drawSkipped = true
        return Unit
      }

      3 -> {
        val newValue: Configuration = p0 as Configuration
        // A copy of the incoming configuration is stored, so later changes to the passed object do
        // not reach the stored value.
        val configuration = Configuration(newValue)
        (`$this` as MutableValue).value = configuration
        return Unit
      }

      4 -> {
        val scope = p0 as DisposableScope
        // Kind 11 follows the same pattern, with tag 3 over an animator instead of tag 2 over the
        // view host.
        return TaggedDisposable(2, `$this` as ViewHost)
      }

      5 -> {
        // compareAndSet lets only one caller send while the flag is false; later calls send
        // nothing until the flag is false again.
        if (ChangeNotifier.scheduled.compareAndSet(false, true)) {
          (`$this` as Messenger).trySend(Unit)
        }
        return Unit
      }

      6 -> {
        // A collection that contains itself prints as "(this)" instead of recursing into its own
        // toString.
        return (if (p0 === (`$this` as ObjectCollection)) "(this)" else p0.toString())
      }

      7 -> {
        val state = p0 as OverlayState
        val controller = `$this` as OverlayController
        val previous = controller.lastState
        val expanded = state.expanded
        val root = controller.root
        // Switching between expanded and collapsed mode drops the views of the old mode
        if (previous == null || previous.expanded != expanded) {
          val badge = controller.badgeView
          if (badge != null) {
            root.removeView(badge)
          }
          controller.badgeView = null
          val details = controller.detailsView
          if (details != null) {
            root.removeView(details)
          }
          controller.detailsView = null
        }
        val warningCount = state.warningCount
        val errorCount = state.errorCount
        // In expanded mode, one full-size details panel with two OverlayActions (kinds 0 and 1) is
        // created and then reused on later updates.
        if (expanded) {
          if (controller.detailsView == null) {
            val context = root.context
            val firstAction = OverlayAction(controller, 0)
            val secondAction = OverlayAction(controller, 1)
            val panel = DetailsPanel(context, firstAction, secondAction)
            root.addView(panel, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            controller.detailsView = panel
          }
          val details = controller.detailsView
          if (details != null) {
            var text = state.warningText
            val errorText = state.errorText
            // With 2 errors and 3 warnings, the text is the error text, a blank line, then the
            // warning text. With no warnings it is only the error text, and with warnings but no
            // errors it stays the warning text.
            if (errorCount > 0 && warningCount > 0) {
              text = Strings.concat(errorText, "\n\n", text)
            } else if (warningCount <= 0) {
              text = errorText
            }
            details.messageView.setText(text)
          }
        } else {
          // In collapsed mode, the badge exists only while countLabel is non-empty; an empty label
          // removes it.
          if (state.countLabel().length > 0) {
            if (controller.badgeView == null) {
              // The badge is a 24 dp square label with 8 dp margins on all sides, placed inside a
              // BadgeContainer that fills the root. Clicking it runs ClickAction kind 3 on the
              // controller.
              val context = root.context
              val label = AppCompatTextView(context, null)
              label.setBackgroundResource(R.drawable.error_badge_errors)
              label.setTextSize(12.0f)
              label.setTextColor(android.graphics.Color.BLACK)
              label.setGravity(Gravity.CENTER)
              label.setElevation(label.resources.getDimension(R.dimen.shadow_size))
              label.setOnClickListener(ClickAction(3, controller))
              val metrics = root.context.resources.displayMetrics
              val size = Dimensions.dpToPx(24, metrics)
              val params = ViewGroup.MarginLayoutParams(size, size)
              val margin = Dimensions.dpToPx(8, metrics)
              params.topMargin = margin
              params.leftMargin = margin
              params.rightMargin = margin
              params.bottomMargin = margin
              val container = BadgeContainer(root.context, null, 0)
              container.addView(label, params)
              root.addView(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
              controller.badgeView = container
            }
          } else {
            val badge = controller.badgeView
            if (badge != null) {
              root.removeView(badge)
            }
            controller.badgeView = null
          }
          // The label is looked up as the container's first child, so both a new badge and a
          // reused one get their text and background refreshed.
          val badge: ViewGroup? = controller.badgeView
          val child: View? = badge?.getChildAt(0)
          val label = child as? AppCompatTextView
          if (label != null) {
            label.setText(state.countLabel())
            // Both counts positive picks the combined drawable, only warnings picks the warnings
            // one, and every other case picks the errors one.
            label.setBackgroundResource(if (warningCount > 0 && errorCount > 0) R.drawable.error_badge_both else if (warningCount > 0) R.drawable.error_badge_warnings else R.drawable.error_badge_errors)
          }
        }
        // The state is stored so the next call can detect a switch between expanded and collapsed.
        controller.lastState = state
        return Unit
      }

      8 -> {
        val binding = p0 as Binding
        val binder = (`$this` as Wrapper).target as ErrorBinder
        val subscription = binder.subscription as Subscription?
        subscription?.close()
        val collector = (binder.registry as ErrorRegistry).collectorFor(binding.first, binding.second)
        val observer = binder.observer as StateObserver
        // The observer is registered and the collector refreshed, then the observer is called once
        // with the current errors and warnings. It thus gets values at once instead of waiting for
        // a change.
        collector.observers.add(observer)
        collector.refresh()
        observer.invoke(collector.errors, collector.warnings)
        // The new Subscription keeps the collector and observer, so the next binding can close it.
        binder.subscription = Subscription(collector, 1, observer)
        return Unit
      }

      9 -> {
        val labColor = p0 as LabColor
        // Each Lab component goes through t2_2.o with its bounds: 0 to 1 for lightness and alpha,
        // and -0.5 to 0.5 for the two color axes. The color is built in the Lab space and then
        // converted to the captured color space.
        val value = Color.convert(
          GraphicsObject.color(
            t2_2.o(labColor.lightness, 0.0f, 1.0f),
            t2_2.o(labColor.greenRed, -0.5f, 0.5f),
            t2_2.o(labColor.blueYellow, -0.5f, 0.5f),
            t2_2.o(labColor.alpha, 0.0f, 1.0f),
            ColorSpaces.lab
          ),
          `$this` as ColorSpace
        )
        return Color(value)
      }

      10 -> {
        PropertyUtils.assign(p0 as PropertyReceiver, (`$this` as PropertySource).value)
        return Unit
      }

      11 -> {
        val scope = p0 as DisposableScope
        return TaggedDisposable(3, `$this` as Animator)
      }

      12 -> {
        return (if (p0 === (`$this` as BaseCollection)) "(this Collection)" else p0.toString())
      }

      13 -> {
        val entry = p0 as Map.Entry<*, *>
        val map = `$this` as BaseMap
        val builder = StringBuilder()
        val key = entry.key
        // Key and value are each compared with the map itself, so a self-referencing entry prints
        // "(this Map)" instead of recursing. For example, key "a" whose value is the map gives
        // a=(this Map).
        val keyPart = builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
        val value = entry.value
        return keyPart.append(if (value !== map) value.toString() else "(this Map)").toString()
      }

      14 -> {
        // The size is packed with width in the upper 32 bits and height in the lower 32, as the
        // shifts below read it. For example, 0x0000006400000032 gives width 100 and height 50.
        val packed: Long = (p0 as PackedSize).packed
        val size = Dimensions.toSize(packed)
        val effects = `$this` as EdgeEffects
        // changed is computed before containerSize is overwritten, so it compares against the
        // previous size.
        val changed = !SizeOps.same(size, effects.containerSize)
        effects.containerSize = Dimensions.toSize(packed)
        if (changed) {
          val width = (packed shr 32).toInt()
          val height = (packed and 0xffffffffL).toInt()
          effects.top.setSize(width, height)
          effects.bottom.setSize(width, height)
          // The left and right effects, inner ones included, receive (height, width), while top
          // and bottom receive (width, height).
          effects.left.setSize(height, width)
          effects.right.setSize(height, width)
          effects.topInner.setSize(width, height)
          effects.bottomInner.setSize(width, height)
          effects.leftInner.setSize(height, width)
          effects.rightInner.setSize(height, width)
        }
        // Effects are updated and drawing invalidated only when the size really changed, so a
        // relayout at the same size does no further work here.
        if (changed) {
          effects.updateEffects()
          effects.invalidateDraw()
        }
        return Unit
      }

      15 -> {
        val cache = p0 as DrawCache
        val node = `$this` as BorderNode
        // A zero border width still yields a stroke 1 pixel wide; any other width becomes density
        // times width, rounded up.
        var strokeWidth = 1.0f
        val result: MultiHolder
        // A border is built only when the scaled width is non-negative and the smaller side of the
        // draw area is positive; otherwise a no-op draw is cached.
        if (cache.density() * node.borderWidth >= 0.0f && SizeOps.minDimension(cache.drawParams.size()) > 0.0f) {
          if (!DpValue.same(node.borderWidth, 0.0f)) {
            strokeWidth = ceil(cache.density() * node.borderWidth)
          }
          val minDimension = SizeOps.minDimension(cache.drawParams.size())
          // For example, density 2 and borderWidth 3 give strokeWidth 6. On a 100 by 10 area, the
          // smaller side caps width at ceil(5) = 5, so halfWidth is 2.5, topLeft is (2.5, 2.5),
          // borderSize is 95 by 5, and fillArea is false because 10 is not above 10.
          val width = min(strokeWidth, ceil(minDimension / 2))
          val halfWidth = width / 2
          val topLeft = Offsets.of(halfWidth, halfWidth)
          val borderSize = Dimensions.size(SizeOps.width(cache.drawParams.size()) - width, SizeOps.height(cache.drawParams.size()) - width)
          // A border wider than half the shape covers it completely
          val fillArea = 2 * width > SizeOps.minDimension(cache.drawParams.size())
          val outline = node.shape.createOutline(cache.drawParams.size(), cache.drawParams.layoutDirection, cache)
          when (outline) {
            is RoundedOutline -> {
              val brush = node.brush
              val rect = outline.roundRect
              // When RectChecks.isSimple accepts the rect, only its top-left radius is used for
              // the whole border.
              if (RectChecks.isSimple(rect)) {
                val radius = rect.topLeftCornerRadius
                val stroke = Stroke(0, 0, width, 0.0f, 30)
                val draw = RoundRectBorderDraw(fillArea, brush, radius, halfWidth, width, topLeft, borderSize, stroke)
                result = MultiHolder(13, false)
                result.content = draw
                cache.result = result
              } else {
                // The BorderCache and its path are created lazily and reused across calls. The
                // path is reset before each rebuild so that old contours do not pile up.
                if (node.borderCache == null) {
                  node.borderCache = BorderCache()
                }
                val borderCache = node.borderCache!!
                var path = borderCache.borderPath
                if (path == null) {
                  path = GraphicsObject.newPath()
                  borderCache.borderPath = path
                }
                val borderPath = path as PathImpl
                borderPath.internalPath.reset()
                borderPath.addRoundRect(rect)
                // Unless the border fills the shape, an inner rounded rect is subtracted to leave
                // only the ring. It spans from width to the rect size minus width on each axis,
                // with corner radii taken from M1.R.
                if (!fillArea) {
                  val innerPath = GraphicsObject.newPath()
                  val innerRight = rect.width - width
                  val innerBottom = rect.height - width
                  val topLeftRadius = M1.R(rect.topLeftCornerRadius, width)
                  val topRightRadius = M1.R(rect.topRightCornerRadius, width)
                  val bottomLeftRadius = M1.R(rect.bottomLeftCornerRadius, width)
                  val bottomRightRadius = M1.R(rect.bottomRightCornerRadius, width)
                  innerPath.addRoundRect(RoundedRect(width, width, innerRight, innerBottom, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius))
                  borderPath.op(borderPath, innerPath, PathOperation.Difference)
                }
                val draw = PathDrawAction(borderPath, 8, brush)
                result = MultiHolder(13, false)
                result.content = draw
                cache.result = result
              }
            }

            is RectOutline -> {
              val brush = node.brush
              // A rect that the border would cover entirely is filled over the whole area from the
              // origin; otherwise it is stroked at topLeft with borderSize.
              val offset = if (fillArea) PackedOffset.zero else topLeft
              val drawSize = if (fillArea) cache.drawParams.size() else borderSize
              val style: DrawStyle = if (fillArea) Fill.shared else Stroke(0, 0, width, 0.0f, 30)
              val draw = RectBorderDraw(brush, offset, drawSize, style)
              result = MultiHolder(13, false)
              result.content = draw
              cache.result = result
            }

            else -> throw NoWhenBranchMatchedException()
          }
        } else {
          val draw = NoOpDraw.instance
          result = MultiHolder(13, false)
          result.content = draw
          cache.result = result
        }
        // Every branch stores the holder in cache.result before it is returned.
        return result
      }

      16 -> {
        val offset: Long = (p0 as PackedOffset).packed
        val node = `$this` as ClickNode
        // Clicks are ignored while the node is disabled.
        if (node.enabled) {
          node.onClick.invoke()
        }

        return Unit
      }

      17 -> {
        val coordinates = p0 as Coordinates
        val node = `$this` as BoundsNode
        if (node.isAttached) {
          node.onPositioned.invoke(coordinates)
          var observer: ((Coordinates) -> Any?)? = null
          // isAttached is checked again after onPositioned, so the positionObserver local is read
          // only from a node that is still attached.
          if (node.isAttached) {
            observer = node.current(LocalKeys.positionObserver) as ((Coordinates) -> Any?)?
          }
          observer?.invoke(coordinates)
        }
        return Unit
      }

      18 -> {
        val delta: Float = (p0 as Number).toFloat()
        val position = `$this` as ScrollPosition
        // If t2_2.o returns the target unchanged, value 10, accumulator 0.3 and delta 2.4 give
        // target 12.7 and consumed 2.7. MathUtils.round gives 3, so the value becomes 13, the
        // accumulator -0.3, and 2.4 is returned.
        val target = position.value.intValue + delta + position.accumulator
        val clamped = t2_2.o(target, 0.0f, position.maxValue.intValue.toFloat())
        val exceeded = target != clamped
        val state: MutableIntState = position.value
        val consumed = clamped - state.intValue
        val rounded = MathUtils.round(consumed)
        state.intValue = state.intValue + rounded
        // The fractional rest is carried over to the next delta
        position.accumulator = consumed - rounded
        // When t2_2.o changed the target, the change actually applied toward it is returned
        // instead of the full delta.
        return if (exceeded) consumed else delta
      }

      19 -> {
        val coordinates = p0 as Coordinates
        (`$this` as TrackingNode).state.coordinates = coordinates
        return Unit
      }

      20 -> {
        val receiver: Context = p0 as Context
        val context: Context = `$this` as Context
        // The measurement manager comes from the captured context, not from the argument.
        return MeasurementApi(MeasurementManager.get(context))
      }

      21 -> {
        val recyclerView: RecyclerView = p0 as RecyclerView
        // The given RecyclerView is made to share the captured recycled view pool.
        recyclerView.setRecycledViewPool(`$this` as RecyclerView.RecycledViewPool)
        return Unit
      }

      else -> {
        // Any kind outside 0 to 21 lands here.
        val request = p0 as TypefaceRequest
        val weight = request.weight
        val synthesis = request.synthesis
        val cacheKey = request.cacheKey
        val style = request.style
        // Request is copied with its font family set to null, keeping weight, style, synthesis and
        // cache key.
        val copy = TypefaceRequest(null, weight, style, synthesis, cacheKey)
        // Only the typeface of the resolution result is returned.
        return (`$this` as FontResolver).resolve(copy).typeface
      }
    }
  }
}
