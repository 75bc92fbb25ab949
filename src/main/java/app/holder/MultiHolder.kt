/*
 * Wraps a single value of varying type and implements several unrelated interfaces over it. Where
 * methods share a signature, such as tab selection, collect, the type default and toString, the
 * integer kind picks the behaviour. Each method casts value to the type it needs, so calling one
 * that doesn't match the wrapped value throws ClassCastException. The secondary constructors pick
 * the kind and the starting value. The map methods keep a registry in which each key maps to one
 * scope or to a set of scopes, and the state-flow methods update a store state through a
 * compare-and-set loop.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.holder

import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.SparseArray
import android.view.ContentInfo
import android.view.GestureDetector
import androidx.collection.MutableScatterMap
import androidx.collection.MutableScatterSet
import await.TaskContinuation
import binding.HostView
import collectors.ForwardingCollector
import com.google.android.gms.tasks.Task
import compat.InputContentFallback
import content.ContentBuilder
import content.ContentData
import content.ContentInfoApi
import content.ContentSource
import debug.DebugConfig
import geometry.OffsetValue
import geometry.SizeValue
import graphics.DrawCache
import inputcontent.InputContentPlatform
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.coroutineContext
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.internal.SafeCollector
import org.json.JSONArray
import packing.FloatPacking
import parsing.ParsingLogger
import parsing.Template
import store.Closed
import store.Loaded
import store.ReadFailed
import store.StoreState
import store.Uninitialized
import tabmodel.TabData
import tabs.TabItem
import tabs.TabSelectionListener
import tabs.TabsController
import tabs.TabsLayout
import tasks.CompletionListener
import templates.TemplateLookup
import typeface.TypefaceSource
import ui.DrawingContext
import ui.SwipePager
import validation.ValueType

class MultiHolder(
    val kind: Int,
    var value: Any?
) : ParsingLogger, TemplateLookup, ReadOnlyProperty<Any?, Any?>, Flow<Any?>, ContentBuilder, ContentSource,
    TabSelectionListener, ValueType, CompletionListener {

    /**
     * Reads and writes go straight to value, so setting content changes what every other method
     * casts.
     */
    var content: Any? get() = value; set(v) { value = v }
    private fun handlePageChange(tab: TabItem) { return }

    override fun getClip(): ClipData {
        // The ContentInfo getters here, getFlags, getSource and getWrapped all read the same
        // wrapped platform object.
        return (value as ContentInfo).clip
    }

    override fun onTabSelected(tab: TabItem) {
        when (kind) {
            // Kind 18 holds the pager itself; any other kind expects a TabsLayout and reaches the
            // pager through its host.
            18 -> {
                val position = tab.position
                (value as SwipePager).setCurrentItem(position)
            }

            else -> {
                val host = (value as TabsLayout).host
                // While no host is attached, selecting a tab does nothing.
                if (host != null) {
                    val position = tab.position
                    (host as TabsController).binding.pager.setCurrentItem(position)
                }
            }
        }
    }

    override fun build(): ContentData {
        // The built ContentInfo goes through the ContentInfo constructor, so the new holder gets
        // kind 15 and toString shows it as ContentInfoCompat{...}.
        return ContentData(MultiHolder((value as ContentInfo.Builder).build()))
    }

    override fun setExtras(bundle: Bundle) {
        // Expects value to be a ContentInfo.Builder; setLinkUri and setFlags write to that same
        // builder before build turns it into a ContentInfo.
        ContentInfoApi.setExtras(value as ContentInfo.Builder, bundle)
    }

    override fun getTypeDefault(): Any? {
        // Returns the held value. For kinds 4 and 5 that value starts as the empty JSONArray or
        // Uri.EMPTY from initialValue, and every kind other than 4 is treated as the Uri type.
        return if (kind == 4) {
            value as JSONArray
        } else {
            value as Uri
        }
    }

    override fun logError(e: Exception) {
        (value as ParsingLogger).logError(e)
    }

    override fun get(templateId: String): Template? {
        // An unknown id gives null; a stored value that isn't a Template throws on the cast.
        return (value as Map<*, *>).get(templateId) as Template?
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        // A null holder value and a cleared reference both give null.
        return (value as WeakReference<*>?)?.get()
    }

    // A reselected tab runs its enabled click action, if it has one.
    override fun onTabReselected(tab: TabItem) {
        // Kind 18 wraps a pager rather than a layout, so reselection is ignored for it.
        if (kind == 18) return
        val layout = value as TabsLayout
        if (layout.host == null) return
        val position = tab.position
        // Every lookup that finds nothing ends the method silently: no items, no entry at the
        // position, or no action on the entry.
        val items = layout.items ?: return
        val entry = items.get(position) as TabData?
        val action = (if (entry == null) null else entry.model.action) ?: return
        val actionBinding = (layout.host as TabsController).binding.actionBinding
        if (action.extra != null) {
            DebugConfig.level
        }
        val scope = actionBinding.scope
        val view = scope.view
        val hostView = view as? HostView
        val handler = hostView?.getActionHandler()
        val binder = actionBinding.binder
        val resolver = scope.resolver
        // isEnabled is evaluated against the scope's resolver when the tab is reselected, so a
        // disabled action is skipped; handler is null unless the view is a HostView.
        if (!(action.isEnabled.evaluate(resolver) as Boolean)) {
            return
        }
        binder.e(view, resolver, action, "click", null, handler)
    }

    override fun getFlags(): Int {
        return (value as ContentInfo).flags
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            10 -> {
                // Kind 10 wraps a suspending block. SafeCollector checks that emissions stay in
                // the collecting coroutine's context, and releaseIntercepted sits in finally so it
                // runs even if the block throws or is cancelled.
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    (value as suspend (FlowCollector<Any?>) -> Unit).invoke(safeCollector)
                } finally {
                    safeCollector.releaseIntercepted()
                }
            }

            else -> {
                (value as Flow<Any?>).collect(ForwardingCollector(1, collector))
            }
        }
    }

    override fun getWrapped(): ContentInfo {
        return value as ContentInfo
    }

    override fun setLinkUri(uri: Uri) {
        ContentInfoApi.setLinkUri(value as ContentInfo.Builder, uri)
    }

    override fun getSource(): Int {
        return (value as ContentInfo).source
    }

    override fun onComplete(task: Task<*>) {
        // The exception and cancellation are checked before task.result is read, because reading
        // the result of a failed or cancelled Task throws.
        val exception = task.exception
        if (exception != null) {
            (value as TaskContinuation).resumeWith(Result.failure<Any?>(exception))
        } else if (task.isCanceled) {
            (value as TaskContinuation).cancel(null)
        } else {
            (value as TaskContinuation).resumeWith(Result.success<Any?>(task.result))
        }
    }

    override fun isTypeValid(value: Any): Boolean {
        return if (kind == 4) {
            // Tests the argument, not the held value; the parameter shadows the property.
            value is JSONArray
        } else {
            value is Uri
        }
    }

    override fun setFlags(flags: Int) {
        ContentInfoApi.setFlags(value as ContentInfo.Builder, flags)
    }

    // A key holds either a single scope or a set of scopes.
    fun putValue(key: Any?, scope: Any?) {
        val map = value as MutableScatterMap<Any?, Any?>
        // For example, putting scope A under key k stores A, putting A again leaves it unchanged,
        // and putting B turns the entry into the set {A, B}. The single-scope duplicate check uses
        // identity, while the set uses equality.
        map.compute(key) { _, stored ->
            when (stored) {
                null -> scope
                is MutableScatterSet<*> -> {
                    (stored as MutableScatterSet<Any?>).add(scope)
                    stored
                }
                else -> if (stored !== scope) {
                    val set = MutableScatterSet<Any?>()
                    set.add(stored)
                    set.add(scope)
                    set
                } else {
                    stored
                }
            }
        }
    }

    fun getCache(): DrawCache {
        return value as DrawCache
    }

    fun getState(): StoreState {
        // Reads the current snapshot without suspending; a kind 29 holder's flow starts at
        // Uninitialized.
        return (value as MutableStateFlow<*>).value as StoreState
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 15 gets a descriptive string; other kinds fall back to the default
            // class-and-hash form.
            15 -> {
                val contentInfo = (value as ContentInfo)
                "ContentInfoCompat{$contentInfo}"
            }
            else -> super.toString()
        }
    }

    fun resizeBox(l: Float, t: Float, r: Float, b: Float) {
        val context = (value as DrawingContext)
        val canvas = context.currentCanvas()
        // Each dimension loses its two opposite insets; a 100 x 80 size with l 10, t 5, r 20, b 15
        // becomes 70 x 60.
        val width = SizeValue.width(context.currentSize()) - (r + l)
        val height = SizeValue.height(context.currentSize()) - (b + t)
        val newSize = FloatPacking.pack(width, height)
        // The negated >= checks also reject NaN, so a NaN dimension fails the same way a negative
        // one does.
        if (!(SizeValue.width(newSize) >= 0.0F) || !(SizeValue.height(newSize) >= 0.0F)) {
            throw IllegalArgumentException("Width and height must be greater than or equal to zero".toString())
        }
        // The size shrinks before the canvas moves to (l, t), so later drawing starts at the inset
        // corner and fits the reduced box.
        context.updateSize(newSize)
        canvas.translate(l, t)
    }

    fun removeValue(key: Any?, scope: Any?): Boolean {
        val map = (value as MutableScatterMap<Any?, Any?>)
        // A missing key returns false. A stored set loses the scope, and the key goes once the set
        // is empty. A single stored scope is removed only on an equal match.
        val stored = map.get(key) ?: return false
        return if (stored is MutableScatterSet<*>) {
            val set = stored as MutableScatterSet<Any?>
            val removed = set.remove(scope)
            if (removed && set.isEmpty()) {
                map.remove(key)
            }
            removed
        } else if (stored == scope) {
            map.remove(key)
            true
        } else false
    }

    // Drops the scope from every key and removes keys left without scopes.
    fun removeMatching(scope: Any?) {
        (value as MutableScatterMap<Any?, Any?>).removeIf { _, stored ->
            if (stored is MutableScatterSet<*>) {
                val set = stored as MutableScatterSet<Any?>
                // Matching here uses identity (===), whereas removeValue compares a single stored
                // scope with ==.
                set.removeIf { it === scope }
                set.isEmpty()
            } else {
                stored === scope
            }
        }
    }

    // Scales the canvas around the given pivot.
    fun scale(scaleX: Float, scaleY: Float, pivot: Long) {
        val canvas = (value as DrawingContext).currentCanvas()
        // Translating to the pivot, scaling and translating back keeps the pivot fixed: scaling by
        // 2 around (10, 10) leaves (10, 10) in place and maps (20, 10) to (30, 10).
        canvas.translate(OffsetValue.x(pivot), OffsetValue.y(pivot))
        canvas.scale(scaleX, scaleY)
        canvas.translate(-OffsetValue.x(pivot), -OffsetValue.y(pivot))
    }

    // Loaded states are only replaced by newer versions; closed states are kept.
    fun updateState(newState: StoreState) {
        // Each pass rereads the flow and recomputes the next state, and compareAndSet repeats the
        // pass if another writer changed the state in between, so no concurrent update is
        // overwritten unseen.
        do {
            val flow = (value as MutableStateFlow<StoreState>)
            val current = flow.value
            // With a Loaded state at version 3, a new state with version 4 replaces it, while
            // version 3 or 2 leaves it in place.
            val next = when (current) {
                is ReadFailed, Uninitialized -> newState
                is Loaded -> if (newState.version > current.version) newState else current
                is Closed -> current
            }
        } while (!flow.compareAndSet(current, next))
    }

    companion object {
        /**
         * Starting values for the single-argument kind constructor; any kind not listed gets a
         * SparseArray with initial capacity 10.
         */
        private fun initialValue(kind: Int): Any =
            when (kind) {
                4 -> { JSONArray() }
                5 -> { Uri.EMPTY }
                21 -> { DrawCache() }
                2 -> { MutableScatterMap<Any?, Any?>() }
                27 -> { AtomicInteger(0) }
                29 -> { MutableStateFlow<StoreState>(Uninitialized) }
                else -> SparseArray<Any>(10)
            }
    }

    constructor(kind: Int) : this(
        kind, initialValue(kind)
    )

    constructor(logger: ParsingLogger, templateId: String) : this(3, logger)

    constructor(kind: Int, abandoned: Boolean) : this(kind, null)

    constructor(typefaceProvider: TypefaceSource) : this(19, typefaceProvider)

    constructor(clip: ClipData?, source: Int) : this(14, ContentInfoApi.newBuilder(clip, source))

    constructor(context: Context?, listener: GestureDetector.OnGestureListener?, handler: Handler?) : this(16, GestureDetector(context, listener, handler))

    /**
     * On API 25 and above the platform input-content type is used, and older versions get the
     * fallback.
     */
    constructor(contentUri: Uri?, description: ClipDescription?, linkUri: Uri?) : this(
        22, if (Build.VERSION.SDK_INT >= 25) InputContentPlatform(contentUri, description, linkUri) else InputContentFallback(contentUri, description, linkUri, 10)
    )

    /**
     * A null ContentInfo throws NullPointerException here, at construction, rather than later in a
     * getter.
     */
    constructor(contentInfo: ContentInfo?) : this(15, contentInfo!!)

    constructor(run: Runnable?) : this(17, CopyOnWriteArrayList<Any?>()) {
        HashMap<Any?, Any?>();
    }

}
