/*
 * Robolectric tests for MultiHolder, whose constructor arguments, mostly a leading number, choose
 * one of many roles: a ContentInfo builder and wrapper, tab listeners, a parsing logger, a
 * template lookup, a weak-reference delegate, flows, a Task listener, JSON array and Uri types, a
 * scope multimap, a draw-context transform and a store state.
 */
package app.holder

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import android.view.View
import androidx.collection.MutableScatterMap
import androidx.collection.MutableScatterSet
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.util.packFloats
import androidx.viewpager.widget.PagerAdapter
import binding.HostView
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.lang.ref.WeakReference
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import parsing.ParsingLogger
import parsing.Template
import store.Closed
import store.Loaded
import store.ReadFailed
import store.StoreState
import tabmodel.Expression
import tabmodel.TabAction
import tabmodel.TabData
import tabs.ActionBinder
import tabs.ActionBinding
import tabs.ActionScope
import tabs.TabItem
import tabs.TabsBinding
import tabs.TabsController
import tabs.TabsLayout
import ui.DrawingContext
import ui.SwipePager

@RunWith(RobolectricTestRunner::class)
class MultiHolderTest {
  @Test
  fun contentInfoBuilderAndWrapper() {
    val builder = MultiHolder(ClipData.newPlainText("l", "text"), ContentInfo.SOURCE_APP)
    val uri = Uri.parse("https://a.b")
    builder.setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT)
    builder.setExtras(Bundle().apply { putInt("k", 7) })
    builder.setLinkUri(uri)
    // The built object's compat is cast back to MultiHolder to read the clip, flags, source and
    // wrapped platform ContentInfo.
    val info = builder.build().compat as MultiHolder
    assertEquals("text", info.getClip().getItemAt(0).text)
    assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, info.getFlags())
    assertEquals(ContentInfo.SOURCE_APP, info.getSource())
    assertEquals(7, info.getWrapped().extras!!.getInt("k"))
    assertEquals(uri, info.getWrapped().linkUri)
    assertEquals("ContentInfoCompat{${info.getWrapped()}}", info.toString())
    // Role 3 keeps the default class-name-and-hash toString.
    assertTrue(MultiHolder(3).toString().startsWith("app.holder.MultiHolder@"))
  }

  @Test
  fun tabSelectedAndReselected() {
    val context = RuntimeEnvironment.getApplication()
    val pager = SwipePager(context)
    pager.adapter = object : PagerAdapter() {
      override fun getCount() = 3
      override fun isViewFromObject(view: View, obj: Any) = view === obj
    }
    val runs = mutableListOf<String>()
    val binder = ActionBinder { _, _, action, reason, _, h -> runs += "$reason ${action.extra} $h" }
    val view = object : View(context), HostView { override fun getActionHandler() = "h" }
    val scope = ActionScope(view, mapOf("on" to true))
    val controller = TabsController(TabsBinding(pager, ActionBinding(scope, binder)))
    val enabled = TabAction("x", Expression { (it as Map<*, *>)["on"] })
    val disabled = TabAction(null, Expression { false })
    val tabs = MultiHolder(0, TabsLayout(controller, listOf(enabled, disabled, null).map { TabData(TabData.Model(it)) }))
    // Role 18 holds the pager directly and moves it to the selected tab's index.
    MultiHolder(18, pager).onTabSelected(TabItem(2))
    assertEquals(2, pager.currentItem)
    tabs.onTabSelected(TabItem(1))
    assertEquals(1, pager.currentItem)
    // With no controller and no tabs, selecting does nothing and throws nothing.
    MultiHolder(0, TabsLayout(null, null)).onTabSelected(TabItem(0))
    // Reselecting runs a tab's action only when it has one whose expression is true against the
    // scope's values: tab 0 reads on as true, tab 1's is false, tab 2 has none. The single run
    // reports reason click, the action's extra x and the host view's handler h.
    for (i in 0..2) tabs.onTabReselected(TabItem(i))
    MultiHolder(18, pager).onTabReselected(TabItem(0))
    assertEquals(listOf("click x h"), runs)
  }

  @Test
  fun parsingLoggerAndTemplateLookup() {
    val errors = mutableListOf<Exception>()
    val error = Exception("bad")
    // The exception reaches the logger unchanged.
    MultiHolder(ParsingLogger { errors += it }, "id").logError(error)
    assertEquals(listOf(error), errors)
    val template = object : Template {}
    val lookup = MultiHolder(1, mapOf("a" to template))
    assertSame(template, lookup.get("a"))
    assertNull(lookup.get("b"))
  }

  @Test
  fun weakReferenceProperty() {
    val target = Any()
    // Property delegation reads the reference; target stays strongly held here so it is not
    // collected, and a null reference reads as null.
    val held by MultiHolder(1, WeakReference(target))
    val none by MultiHolder(1, null as Any?)
    assertSame(target, held)
    assertNull(none)
  }

  @Test
  fun flowCollect() = runBlocking {
    val emitTwo: suspend (FlowCollector<Any?>) -> Unit = { it.emit(1); it.emit(2) }
    // Role 10 turns a suspend block into a flow; role 1 passes an existing flow through.
    assertEquals(listOf(1, 2), MultiHolder(10, emitTwo).toList())
    assertEquals(listOf(1, 2, 3), MultiHolder(1, flowOf(1, 2, 3)).toList())
    val elsewhere: suspend (FlowCollector<Any?>) -> Unit = { withContext(Dispatchers.Default) { it.emit(1) } }
    // Emitting from another dispatcher breaks flow context preservation, so collecting fails with
    // IllegalStateException.
    assertTrue(runCatching { MultiHolder(10, elsewhere).toList() }.exceptionOrNull() is IllegalStateException)
  }

  @Test
  fun taskCompletionResumes() {
    fun await(task: Task<*>) = runCatching {
      // onComplete resumes the continuation with the task's result, with its exception, or by
      // cancelling it, as the three asserts show.
      runBlocking { suspendCancellableCoroutine<Any?> { MultiHolder(1, it).onComplete(task) } }
    }
    assertEquals(5, await(Tasks.forResult(5)).getOrNull())
    assertEquals("failed", await(Tasks.forException<Int>(Exception("failed"))).exceptionOrNull()!!.message)
    assertTrue(await(Tasks.forCanceled<Int>()).exceptionOrNull() is CancellationException)
  }

  @Test
  fun typeDefaultAndValidity() {
    val array = MultiHolder(4)
    val uri = MultiHolder(5)
    // Role 4 is the JSON array type, defaulting to an empty array, role 5 the Uri type, defaulting
    // to Uri.EMPTY; each accepts only its own type.
    assertEquals(0, (array.getTypeDefault() as JSONArray).length())
    assertSame(Uri.EMPTY, uri.getTypeDefault())
    assertTrue(array.isTypeValid(JSONArray()))
    assertFalse(array.isTypeValid(Uri.EMPTY))
    assertTrue(uri.isTypeValid(Uri.EMPTY))
    assertFalse(uri.isTypeValid(JSONArray()))
  }

  @Test
  fun scopesKeepOneOrASet() {
    val scopes = MultiHolder(2)
    val map = scopes.value as MutableScatterMap<Any?, Any?>
    val a = Any()
    val b = Any()
    scopes.putValue("k", a)
    scopes.putValue("k", a)
    // A key with one value stores it bare, and a repeated put adds nothing.
    assertSame(a, map["k"])
    scopes.putValue("k", b)
    scopes.putValue("j", a)
    scopes.putValue("i", b)
    // A second value turns the entry into a set.
    assertEquals(setOf(a, b), (map["k"] as MutableScatterSet<*>).asSet())
    assertFalse(scopes.removeValue("none", a))
    // Removing needs both key and value to match.
    assertFalse(scopes.removeValue("j", b))
    assertTrue(scopes.removeValue("j", a))
    scopes.removeMatching(a)
    // removeMatching drops a from every key; k keeps b, and j was already gone.
    assertEquals(setOf(b), (map["k"] as MutableScatterSet<*>).asSet())
    assertTrue(scopes.removeValue("k", b))
    // Removing a key's last value removes the key, leaving only i.
    assertEquals(listOf<Any?>("i"), buildList { map.forEachKey { add(it) } })
  }

  @Test
  fun resizeBoxAndScale() {
    val calls = mutableListOf<String>()
    val canvas = object : Canvas by Canvas(android.graphics.Canvas()) {
      override fun translate(dx: Float, dy: Float) { calls += "t $dx $dy" }
      override fun scale(sx: Float, sy: Float) { calls += "s $sx $sy" }
    }
    val draw = CanvasDrawScope().drawContext.apply { this.canvas = canvas; size = Size(100f, 50f) }
    val box = MultiHolder(1, DrawingContext(draw))
    // resizeBox(10, 2, 5, 3) translates by the left and top insets and shrinks the size to 100 -
    // 10 - 5 by 50 - 2 - 3.
    box.resizeBox(10f, 2f, 5f, 3f)
    assertEquals(Size(85f, 45f), draw.size)
    // Insets of 50 and 50 would leave width 85 - 100 = -15, so it throws before translating, as
    // the call list shows.
    assertThrows(IllegalArgumentException::class.java) { box.resizeBox(50f, 0f, 50f, 0f) }
    box.scale(2f, 3f, packFloats(4f, 6f))
    // scale translates to the pivot (4, 6), scales, then translates back.
    assertEquals(listOf("t 10.0 2.0", "t 4.0 6.0", "s 2.0 3.0", "t -4.0 -6.0"), calls)
  }

  @Test
  fun updateStateKeepsNewerLoadedAndClosed() {
    val store = MultiHolder(29)
    val first = Loaded(1)
    store.updateState(first)
    store.updateState(Loaded(1))
    // A Loaded with the same number does not replace the one held.
    assertSame(first, store.getState())
    val second = Loaded(2)
    store.updateState(second)
    assertSame(second, store.getState())
    store.updateState(Closed)
    store.updateState(Loaded(3))
    // Once Closed, a later Loaded is ignored.
    assertSame(Closed, store.getState())
    val failed = MultiHolder(1, MutableStateFlow<StoreState>(ReadFailed(5)))
    failed.updateState(first)
    // A ReadFailed state gives way to Loaded(1) even though its own number is 5.
    assertSame(first, failed.getState())
  }
}
