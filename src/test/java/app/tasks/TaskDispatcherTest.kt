/*
 * Robolectric tests that build a target object, pass it with an integer type code to
 * TaskDispatcher through run(), and then check what the target, the system services it touches, or
 * the logs show afterwards. Some targets are anonymous subclasses that record calls into a local
 * list, so the order of that list is asserted too. Work that lands on the main looper runs only
 * after idle(). ShadowLog is matched by exact message text.
 */
package app.tasks

import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.ContextThemeWrapper
import android.view.InputDevice
import android.view.MotionEvent
import android.view.MotionEvent.PointerCoords
import android.view.MotionEvent.PointerProperties
import android.view.inputmethod.InputMethodManager
import android.widget.ListView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.g
import androidx.appcompat.widget.t0_2
import androidx.core.widget.h
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.d_2
import androidx.fragment.app.l_2
import androidx.viewpager.widget.ViewPager
import app.holder.MultiHolder
import app.layout.LayoutView
import com.google.android.gms.internal.measurement.T1_2
import java.io.IOException
import java.util.Collections
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.LogRecord
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import u2.*
import j5.e as TaskRunner

@RunWith(RobolectricTestRunner::class)
class TaskDispatcherTest {
    private val ctx = RuntimeEnvironment.getApplication()
    /**
     * AppCompat widgets such as Toolbar and SearchView's text field are built on this wrapper so
     * they can resolve AppCompat theme attributes, which the bare application context lacks.
     */
    private val themed = ContextThemeWrapper(ctx, androidx.appcompat.R.style.Theme_AppCompat)
    /**
     * Captured once per test instance; stored timestamps are placed relative to it, counted in
     * whole days of 86,400,000 ms (24 × 60 × 60 × 1000).
     */
    private val now = System.currentTimeMillis()
    private val day = 86_400_000L

    /**
     * Runs the dispatcher synchronously on the test thread; anything it posts elsewhere still
     * needs idle() or a wait before it is checked.
     */
    private fun run(type: Int, task: Any) = TaskDispatcher(type, task).run()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun logged(msg: String) = ShadowLog.getLogs().any { it.msg == msg }

    @Test
    fun viewsResetRefreshedAndMenuShown() {
        var state = -1
        // beginFakeDrag() moves the pager into ViewPager.SCROLL_STATE_DRAGGING (1); after type 0
        // the listener must have seen SCROLL_STATE_IDLE (0).
        val pager = A1.m_2(ctx)
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(s: Int) { state = s }
        })
        pager.beginFakeDrag()
        assertEquals(1, state)
        run(0, pager)
        assertEquals(0, state)

        // Although isPressed is set, the test expects the background to lack the pressed state
        // until type 7 has run, and expects m to be null by then.
        val list = t0_2(ctx).apply { background = StateListDrawable(); m = Runnable {}; isPressed = true }
        assertFalse(android.R.attr.state_pressed in list.background.state)
        run(7, list)
        assertNull(list.m)
        assertTrue(android.R.attr.state_pressed in list.background.state)

        val bar = Toolbar(themed).apply { menu.add("x") }
        run(9, bar)
        assertTrue(bar.isOverflowMenuShowPending)
    }

    @Test
    fun inputSoftKeyboardAutoScrollAndResend() {
        val field = SearchView.SearchAutoComplete(themed).apply { g = true }
        val ime = field.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With g true, type 8 is expected to show the soft keyboard and clear g; on the second run
        // g is already false, so the keyboard hidden in between stays hidden.
        run(8, field)
        assertTrue(shadowOf(ime).isSoftInputVisible && !field.g)
        ime.hideSoftInputFromWindow(null, 0)
        run(8, field)
        assertFalse(shadowOf(ime).isSoftInputVisible)

        val got = mutableListOf<Int>()
        // Scrolls are recorded as their pixel amount and touch events as their negated action, so
        // a cancel shows as -ACTION_CANCEL and cannot be mistaken for a scroll.
        val lv = object : ListView(ctx) {
            override fun canScrollList(direction: Int) = true
            override fun scrollListBy(y: Int) { got += y }
            override fun onTouchEvent(ev: MotionEvent) = got.add(-ev.action)
        }
        val scroll = h(lv).apply { p = true; n = true; o = true; b.d = 10f }
        run(10, scroll)
        // Before the second run b.e is moved back 1000 ms and one 16 ms frame passes; across both
        // runs the test expects a cancel event, a scroll of 0 and a scroll of 160, in that order.
        scroll.b.e -= 1000
        SystemClock.sleep(16)
        run(10, scroll)
        assertEquals(listOf(-MotionEvent.ACTION_CANCEL, 0, 160), got)
        scroll.b.g = 1
        SystemClock.sleep(600)
        run(10, scroll)
        assertFalse(scroll.p)
        assertEquals(3, got.size)

        got.clear()
        val view = LayoutView(ctx).apply {
            setOnTouchListener { _, e -> got.add(e.action) }
            setOnHoverListener { _, e -> got.add(e.action) }
        }
        val mouse = MotionEvent.TOOL_TYPE_MOUSE
        val finger = MotionEvent.TOOL_TYPE_FINGER
        // Each pass replaces lastMotionEvent with a one-pointer mouse-source event of a different
        // action and tool type; over the four passes the listeners together must see just a
        // HOVER_MOVE followed by a MOVE.
        for ((action, tool) in listOf(MotionEvent.ACTION_HOVER_MOVE to mouse, MotionEvent.ACTION_DOWN to finger,
            MotionEvent.ACTION_UP to finger, MotionEvent.ACTION_HOVER_EXIT to mouse)) {
            view.lastMotionEvent = MotionEvent.obtain(0, 0, action, 1, arrayOf(PointerProperties().apply { toolType = tool }),
                arrayOf(PointerCoords()), 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_MOUSE, 0)
            run(14, view)
        }
        assertEquals(listOf(MotionEvent.ACTION_HOVER_MOVE, MotionEvent.ACTION_MOVE), got)
    }

    @Test
    fun runnersRunTasksAndLogFailures() {
        var ran = 0
        run(1, Runnable { ran++ })
        // The throwing runnable must not escape run(): ran ends at 1, and exactly one log under
        // tag Executor records the failure.
        run(1, Runnable { throw IllegalStateException() })
        assertEquals(1, ran)
        assertEquals("Background execution failure.", ShadowLog.getLogsForTag("Executor").single().msg)

        val lines = Collections.synchronizedList(mutableListOf<String>())
        TaskRunner.j.level = Level.FINE
        TaskRunner.j.addHandler(object : java.util.logging.Handler() {
            override fun publish(r: LogRecord) { lines += r.message }
            override fun flush() {}
            override fun close() {}
        })
        val pool = ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, LinkedBlockingQueue())
        val done = Collections.synchronizedList(mutableListOf<String>())
        val q = j5.c_2("Q1")
        val tasks = listOf("a", "bad", "c").map { n -> j5.a_2(n, q) { if (n == "bad") throw IOException(); done += n } }
        // The IOException from "bad" is expected to surface from run(), yet "c" still runs;
        // shutdown and awaitTermination let the single pool thread finish before done and lines
        // are read.
        assertThrows(IOException::class.java) { run(13, TaskRunner(TaskRunner.Backend(pool), tasks.toMutableList())) }
        pool.shutdown()
        pool.awaitTermination(5, TimeUnit.SECONDS)
        assertEquals(listOf("a", "c"), done)
        assertEquals(2, lines.count { "finished run in" in it })
        assertTrue(lines.any { it.startsWith("Q1 failed a run in") && it.endsWith(": bad") })

        val lock = Any()
        var held = false
        run(99, x2.m_2(lock, x2.c_2 { held = Thread.holdsLock(lock) }))
        assertTrue(held)
    }

    @Test
    fun handlerStateAndClientCallbacks() {
        var posted = 0
        val handler = Handler(Looper.getMainLooper())
        val holder = Y0.d_2(handler) { posted++ }.apply { a = 2; q = "v" }
        // holder.s is queued on the main looper before type 2 runs; after idle() the counter is
        // still 0, so the queued runnable never ran, and a and q must be back at 0 and null.
        handler.post(holder.s)
        run(2, holder)
        idle()
        assertEquals(listOf(0, 0, null), listOf(posted, holder.a, holder.q))

        val calls = mutableListOf<Any>()
        val conn = object : Y1.m_2({ calls += it }) { override fun h() { calls += "h" } }
        run(3, conn)
        run(4, MultiHolder(0, conn))
        // Error code 4 is ConnectionResult.SIGN_IN_REQUIRED; calls must end with it, after "h"
        // from type 3 and the sign-out reason from type 4.
        run(5, Y1.v_2 { calls += it.errorCode })
        assertThrows(NullPointerException::class.java) { run(6, conn) }
        assertEquals(listOf("h", conn.c.javaClass.name + " disconnecting because it was signed out.", 4), calls)
    }

    @Test
    fun fragmentsAppSetIdAndList() {
        val fm = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager
        d_2().let { it.showNow(fm, "d"); run(11, it) }
        fm.executePendingTransactions()
        assertNull(fm.findFragmentByTag("d"))
        val f = Fragment()
        fm.beginTransaction().add(f, "f").commit()
        // The commit for f is still pending when type 12 runs; the test expects a
        // NullPointerException and still finds f added afterwards.
        assertThrows(NullPointerException::class.java) { run(12, l_2(fm)) }
        assertTrue(f.isAdded)

        val prefs = o2.e.S(ctx)
        // Last-used times of 389 and 391 days before now bracket the expiry: at 389 days both keys
        // stay, and at 391 days both are removed.
        for ((days, kept) in listOf(389 to true, 391 to false)) {
            prefs.edit().putString("app_set_id", "id").putLong("app_set_id_last_used_time", now - days * day).commit()
            run(15, o2.e(ctx))
            assertEquals(listOf(kept, kept), listOf(prefs.contains("app_set_id"), prefs.contains("app_set_id_last_used_time")))
        }

        val items = arrayListOf(1, 2)
        run(16, T1_2(items))
        assertTrue(items.isEmpty())
    }

    /**
     * single() fails unless exactly one job is pending, so each latency check also asserts that
     * only one job is scheduled.
     */
    private fun latency() = (ctx.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).allPendingJobs.single().minLatencyMillis

    @Test
    fun measurementBackgroundTriggerAndConnection() {
        val app = l0(ctx)
        val client = app.o()
        val tracker = s1_2(app)
        run(20, p1_2(now, SystemClock.elapsedRealtime(), Lifecycle(tracker)))
        assertTrue(tracker.e && logged("Application going to the background"))
        assertEquals(listOf(listOf(2, ctx.packageName)), client.sent)
        assertEquals(y_2.E.a(null), latency())
        run(22, androidx.appcompat.app.s_2(app))
        assertEquals(y_2.D.a(null), latency())

        run(23, app)
        assertTrue(logged("registerTrigger called but app not eligible"))
        shadowOf(ctx).grantPermissions("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
        run(23, app)
        // The second entry arrives asynchronously: the loop waits up to 400 rounds of 5 ms (about
        // 2 s), idling the main looper each round, and the assertion below fails if the entry
        // never comes.
        repeat(400) { if (client.sent.size < 2) { Thread.sleep(5); idle() } }
        assertEquals(listOf(3, ctx.packageName), client.sent.last())

        client.service = ComponentName(ctx, "S")
        run(18, i1_2(client))
        assertNull(client.service)
        client.service = ComponentName(ctx, "S")
        run(19, A2.a_2(i1_2(client)))
        idle()
        assertNull(client.service)
    }

    @Test
    fun uploadControllerDropsStaleTriggersAndUploads() {
        val app = l0(ctx)
        val db = j_2(E1_2(app, null)).g0()
        fun add(uri: String, time: Long) = db.insert("trigger_uris", null,
            ContentValues().apply { put("trigger_uri", uri); put("timestamp_millis", time); put("source", 0) })
        // Rows are 31 days old, current, and 31 days ahead; the log expects two deletions, so rows
        // that far off in either direction count as stale and only "new" is uploaded.
        add("old", now - 31 * day); add("new", now); add("future", now + 31 * day)
        val up = E1_2(app, mapOf<String, Any>())
        TaskDispatcher(up, object : I1.l_2 {}).run()
        assertTrue(up.n.get() && up.s == 5 && up.t == 5 && app.e.e === up.b)
        assertTrue(logged("Deleted stale trigger uris. rowsDeleted, 2") && up.j.i.a() > 0)
        assertEquals(listOf(listOf(0, ctx.packageName), listOf(1, "new")), app.o().sent)
        add("next", now)
        TaskDispatcher(U_2(up), true).run()
        assertEquals(listOf(1, "next"), app.o().sent.last())
    }
}
