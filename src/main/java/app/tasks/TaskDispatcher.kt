/*
 * Runs one of many unrelated small jobs as a Runnable. A constructor stores an integer selector
 * and a target object, and run() switches on that selector, casts the target to the type its
 * branch expects and acts on it. The jobs cover UI follow-ups (toolbar menu, search field
 * keyboard, auto-scroll frames, motion resend), a looping task-queue runner, measurement upkeep
 * and upload setup, and app set ID expiry. Both values are fixed at construction, so a mismatched
 * pair fails with a ClassCastException only when run() is called. Some branches repost this same
 * instance, so one object may run many times.
 */
package app.tasks

import app.holder.MultiHolder
import app.layout.LayoutView
import Y1.v_2
import a2.t_2
import android.content.ComponentName
import android.content.Context
import android.util.Log
import androidx.appcompat.app.s_2
import androidx.appcompat.widget.b
import androidx.appcompat.widget.g
import androidx.appcompat.widget.l
import androidx.appcompat.widget.t0_2
import androidx.appcompat.widget.u
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.internal.measurement.T1_2
import java.util.concurrent.ThreadPoolExecutor
import u2.D0_2
import u2.E1_2
import u2.S_2
import u2.U_2
import u2.a0_2
import u2.e1_2
import u2.h1_2
import u2.i1_2
import u2.l0
import u2.l1_2
import u2.p1_2
import u2.s1_2
import u2.w1
import u2.y_2
import java.util.ArrayList

/**
 * Runnable that carries one of several tasks; [taskType] selects which one runs on [payload].
 */
class TaskDispatcher : Runnable {

    /**
     * Selector for the when in run(). Values 0 to 23 each have their own branch, and any other
     * value falls to the else branch, which expects an x2.m_2.
     */
    val taskType: Int
    /**
     * Target of the chosen job. Each branch casts it to its own type, so it must match taskType.
     */
    val payload: Any

    constructor(type: Int, task: Any) {
        taskType = type
        payload = task
    }

    /**
     * Delegates to the two-argument form, and only type and task are kept.
     */
    constructor(owner: Any, type: Int, task: Any) : this(type, task)

    /**
     * Fixes the selector at 17, whose branch calls K() on the holder's a.
     */
    constructor(holder: U_2, flag: Boolean) : this(17, holder)

    /**
     * Fixes the selector at 18, whose branch passes the AppMeasurementService component to the
     * holder's c.
     */
    constructor(holder: i1_2) : this(18, holder)

    /**
     * Fixes the selector at 21, the branch that builds and initializes the upload components of
     * the E1_2 holder.
     */
    constructor(holder: E1_2, listener: I1.l_2) : this(21, holder)

    override fun run() {
        when (taskType) {
            2 -> {
               val holder = payload as Y0.d_2
                    // Removes the pending callback s from r before a is reset and q is cleared.
                    holder.r.removeCallbacks(holder.s)
                    if (holder.a != 0) {
                        holder.a = 0
                        if (holder.a == 0) {
                            holder.q = null
                        }
                    }
                    return
            }

                13 -> {
                    val executor = payload as j5.e
                    // Drains the executor's queue. Each pass takes the next task under the
                    // executor's lock, and run() returns once c() yields null.
                    while (true) {
                        val task: j5.a_2
                        var startNanos = -1L
                        synchronized(executor) {
                            task = executor.c() ?: return
                        }
                        // The task's queue c must already be set, or !! throws. Here it is used
                        // only to label log lines.
                        val queue: j5.c_2 = task.c!!
                        // Timing is taken only when FINE logging is on for logger j. Otherwise
                        // startNanos stays -1 and is never read.
                        val loggable = j5.e.j.isLoggable(java.util.logging.Level.FINE)
                        if (loggable) {
                            startNanos = System.nanoTime()
                            m2.h.d(task, queue, "starting")
                        }
                        try {
                            // Runs the task through the executor's static helper outside the lock,
                            // so other threads can still take tasks meanwhile.
                            j5.e.a(executor, task)
                        } catch (t: Throwable) {
                            // Hands this same runner to the thread pool before rethrowing.
                            // Draining then goes on in another thread while the failure leaves
                            // this one, and the finally block still logs the elapsed time.
                            try {
                                // keep the runner alive on another thread before rethrowing
                                (executor.a.c as ThreadPoolExecutor).execute(this)
                                throw t
                            } finally {
                                if (loggable) {
                                    m2.h.d(task, queue, "failed a run in " + m2.h.H(System.nanoTime() - startNanos))
                                }
                            }
                        }
                        if (loggable) {
                            m2.h.d(task, queue, "finished run in " + m2.h.H(System.nanoTime() - startNanos))
                        }
                    }
                }

              9 -> {
                    val tb = payload as androidx.appcompat.widget.Toolbar
                    // Tolerates a missing menu view or a missing u, and calls l() only when both
                    // are present.
                    val menuView = tb.b
                    if (menuView != null && menuView.u != null) {
                        menuView.u.l()
                    }
                }
                14 -> {
                    val iv = payload as LayoutView
                    // Drops any other queued run of this runnable, so a single resend happens per
                    // post.
                    iv.removeCallbacks(this)
                    if (iv.lastMotionEvent != null) {
                        val ev = iv.lastMotionEvent!!
                        // Only pointer index 0 decides whether the event came from a mouse.
                        val fromMouse = ev.getToolType(0) == android.view.MotionEvent.TOOL_TYPE_MOUSE
                        val action = ev.getActionMasked()
                        // A mouse stream is resent unless it ended with hover exit or up, and any
                        // other tool unless it ended with up. For example, a finger's last
                        // ACTION_DOWN is resent as ACTION_MOVE.
                        if (if (fromMouse) (action != android.view.MotionEvent.ACTION_HOVER_EXIT) && (action != android.view.MotionEvent.ACTION_UP) else (action != android.view.MotionEvent.ACTION_UP)) {
                            // Hover enter and hover move are resent as a hover move; every other
                            // action is resent as a move.
                            val type = if (action == android.view.MotionEvent.ACTION_HOVER_ENTER || action == android.view.MotionEvent.ACTION_HOVER_MOVE) android.view.MotionEvent.ACTION_HOVER_MOVE else android.view.MotionEvent.ACTION_MOVE
                            // Reuses the stored event time, and the last argument is passed as
                            // false.
                            iv.resendMotionEvent(ev, type, iv.lastEventTime, false)
                        }
                    }
                }


                20 -> {
                               // Handles the app going to the background. It logs the change, sets
                               // the flag in app.f.t and wrapper.e, and, unless cfg.E() is true,
                               // passes the event's c to wrapper.g.a and calls wrapper.g.c.c().
                               val e = payload as p1_2
                       val p = e.d
                       val wrapper = p.c as s1_2
                       wrapper.r()
                       val app = wrapper.b as l0
                       // Throughout this branch, each component is passed to a static l0 method
                       // right before it is used.
                       l0.g(app.g)
                       app.g.n.f("Application going to the background")
                       l0.e(app.f)
                       app.f.t.b(true)
                       wrapper.r()
                       wrapper.e = true
                       val cfg = app.e
                       if (!cfg.E()) {
                           wrapper.g.a(e.c, false, false)
                           wrapper.g.c.c()
                       }
                       l0.g(app.g)
                       // Records the background time held in e.b.
                       app.g.m.g(e.b, "Application backgrounded at: timestamp_millis")
                       val bgService = app.n
                       l0.f(bgService)
                       bgService.r()
                       bgService.s()
                       val sl = bgService.b as l0
                       val uh = sl.o()
                       uh.r()
                       uh.s()
                       // needs is true when uh.y() is false, or when it is true and iv.X() is at
                       // least 242600. For example, y() true with X() at 242599 leaves it false
                       // and skips the block below.
                       var needs = false
                       run {
                           if (uh.y()) {
                               val iv = (uh.b as l0).j
                               l0.e(iv)
                               if (iv.X() >= 242600) {
                                   needs = true
                               }
                           } else {
                               needs = true
                           }
                       }
                       if (needs) {
                           val uh2 = sl.o()
                           uh2.r()
                           uh2.s()
                           // Takes H(true) from a fresh o() result and wraps it, with uh2 and the
                           // constant 2, in an e1_2 for F.
                           val z = uh2.H(true)
                           uh2.F(e1_2(uh2, z, 2))
                       }
                       // The batch-upload scheduling below runs only when cfg.A(null, y_2.N0) is
                       // true, and otherwise the branch ends here.
                       if (!cfg.A(null, y_2.N0)) {
                           return
                       }
                       val iv = app.j
                       l0.e(iv)
                       val appPkg = app.b.packageName
                       val storeName = cfg.d
                       var delay: Long
                       // When iv.R accepts the package and store name pair, the delay is a fixed
                       // 1000 ms. Otherwise it comes from cfg.x with y_2.E for this package.
                       if (iv.R(appPkg, storeName)) {
                           delay = 1000L
                       } else {
                           delay = cfg.x(app.b.packageName, y_2.E)
                       }
                       l0.g(app.g)
                       app.g.o.g(delay, "[sgtm] Scheduling batch upload with minimum latency in millis")
                       l0.d(app.v)
                       // Schedules the upload on app.v with at least that delay.
                       app.v.w(delay)
                }

               8 -> {
                    val actv = payload as androidx.appcompat.widget.SearchView.SearchAutoComplete
                    // Shows the keyboard once per request. Flag g marks a pending request and is
                    // cleared after showSoftInput.
                    if (actv.g) {
                        val imm = actv.context.getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
                        imm.showSoftInput(actv, 0)
                        actv.g = false
                    }
                }

                23 -> {
                    val app = payload as l0
                    val service = app.j
                    l0.e(service)
                    service.r()
                    // The trigger path runs only when service.M() returns exactly 1, and any other
                    // value just logs that the app is not eligible.
                    if (service.M() == 1L) {
                        val svc = app.n
                        l0.f(svc)
                        svc.r()
                        val oh = svc.m
                        // Calls c() on svc.m when present, then starts D0_2 with constant 3 on a
                        // new plain thread.
                        if (oh != null) {
                            oh.c()
                        }
                        l0.f(svc)
                        Thread(D0_2(svc, 3)).start()
                    } else {
                        l0.g(app.g)
                        app.g.j.f("registerTrigger called but app not eligible")
                    }
                }


              11 -> {
                    val frag = payload as androidx.fragment.app.d_2
                    // Calls the dismiss listener l with a null dialog.
                    frag.l.onDismiss(null)
                }

               12 -> {
                   val runner = payload as androidx.fragment.app.l_2
                    runner.l()
                    throw NullPointerException()
                }

                7 -> {
                    val st = payload as t0_2
                    // Clears m, then calls drawableStateChanged so the view recomputes its
                    // drawable state without it.
                    st.m = null
                    st.drawableStateChanged()
                }

                 1  ->  {
                     // Runs the wrapped Runnable. An Exception is logged under the Executor tag
                     // and swallowed, while an Error still propagates.
                     try {
                    (payload as Runnable).run()
                } catch (e: Exception) {
                    a.a_2.k("Executor", "Background execution failure.", e)
                }
              }

                  0  -> {
                    val sv = payload as A1.m_2
                    // Reports the idle scroll state before calling q().
                    sv.setScrollState(ViewPager.SCROLL_STATE_IDLE)
                    sv.q()
                }


               4 -> {
                    // The holder's value must be a Y1.m_2. Its client c is disconnected with a
                    // message naming the client's class.
                    val client = ((payload as MultiHolder).value as Y1.m_2).c
                    client.c(client.javaClass.name + " disconnecting because it was signed out.")
                }

               5 -> {
                    val v = payload as v_2
                    // Reports a SIGN_IN_REQUIRED result to the listener h.
                    v.h.a(ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED))
                    return
                }

              6  -> {
                   throw NullPointerException()
                }

               3 -> {
                    val s = payload as Y1.m_2
                    s.h()
                }


                10 -> {
                    val ns = payload as androidx.core.widget.h
                    // Auto-scroll frame. It acts only while p is true and reposts itself each
                    // frame until p is cleared.
                    if (ns.p) {
                        // On the first frame after n is set, the scroller's e and f become now, g
                        // is reset to -1, and h_2 is set to 0.5.
                        if (ns.n) {
                            ns.n = false
                            val scroller = ns.b
                            val time = android.view.animation.AnimationUtils.currentAnimationTimeMillis()
                            scroller.e = time
                            scroller.g = -1L
                            scroller.f = time
                            scroller.h_2 = 0.5f
                        }
                        // Stops once g is set and more than i ms have passed since g. With g at
                        // -1, as set above, this check is skipped.
                        if (ns.b.g > 0L && android.view.animation.AnimationUtils.currentAnimationTimeMillis() > ns.b.g + ns.b.i) {
                            ns.p = false
                            return
                        }
                        // Also stops when e() returns false, clearing p so no frame is reposted.
                        if (!ns.e()) {
                            ns.p = false
                            return
                        }
                        // Once per run, when o is set, sends a synthetic ACTION_CANCEL to view d
                        // so it abandons its current gesture, then recycles the event.
                        if (ns.o) {
                            ns.o = false
                            val uptime = android.os.SystemClock.uptimeMillis()
                            val e = android.view.MotionEvent.obtain(uptime, uptime, android.view.MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0)
                            ns.d.onTouchEvent(e)
                            e.recycle()
                        }

                        val scroller = ns.b
                        // f must be nonzero, which the start step above ensures once it has run.
                        if (scroller.f == 0L) throw RuntimeException("Cannot compute scroll delta before calling start()")
                        val now = android.view.animation.AnimationUtils.currentAnimationTimeMillis()
                        val sf = scroller.a(now)
                        val t = now - scroller.f
                        scroller.f = now
                        // Delta is elapsed ms × (4·sf − 4·sf²) × d, where sf = a(now). For
                        // example, sf 0.5 with 16 ms elapsed and d 10 gives 16 × 1 × 10 = 160.
                        val y = t * (sf * 4.0f + -4.0f * sf * sf) * scroller.d

                        // toInt truncates toward zero, so a delta below 1 scrolls nothing this
                        // frame.
                        ns.r.scrollListBy(y.toInt())
                        ns.d.postOnAnimation(this)
                    }
                    return
                }

                15 -> {
                    val appSet = payload as o2.e
                    // Reads the last-used time from the prefs returned by o2.e.S. A value of -1
                    // means it was never recorded, and then no expiry applies.
                    val lastUsed = o2.e.S(appSet.c as Context).getLong("app_set_id_last_used_time", -1L)
                    // the app set ID expires 390 days after its last use
                    val expiry = if (lastUsed != -1L) lastUsed + 33696000000L else -1L
                    // Once expired, the ID and its last-used time are each removed with a
                    // synchronous commit. A failed commit is only logged.
                    if (expiry != -1L && System.currentTimeMillis() > expiry) {
                        val context = appSet.c as Context
                        if (!o2.e.S(context).edit().remove("app_set_id").commit()) {
                            Log.e("AppSet", "Failed to clear app set ID generated for App " + context.packageName)
                        }
                        if (!context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).edit().remove("app_set_id_last_used_time").commit()) {
                            Log.e("AppSet", "Failed to clear app set ID last used time for App " + context.packageName)
                        }
                    }
                }

                // Empties the list held in d of the T1_2.
                16 -> {
                    ((payload as T1_2).d as ArrayList<*>).clear()
                }

                17 -> {
                    (payload as U_2).a.K()
                }

                18 -> {
                    // Passes the AppMeasurementService component, built from the owner's context,
                    // to C.
                    val service = (payload as i1_2).c
                    val context = (service.b as l0).b
                    service.C(ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"))
                }

                19 -> {
                    // Schedules an h1_2 with constant 0 on worker h of the service's owner.
                    val service = ((payload as A2.a_2).d as i1_2).c
                    val worker = (service.b as l0).h
                    l0.g(worker)
                    worker.A(h1_2(service, 0))
                }

                21 -> {
                    // Builds the upload components in a fixed order. Each one is created with the
                    // uploader, has t() called, and is stored in its field before the next is
                    // made.
                    val uploader = payload as E1_2
                    uploader.j().r()
                    uploader.l = a0_2(uploader)
                    val store = u2.j_2(uploader)
                    store.t()
                    uploader.d = store
                    val config = uploader.a0()
                    val source = uploader.b
                    t_2.g(source)
                    config.e = source
                    val state = l1_2(uploader)
                    state.t()
                    uploader.j = state
                    val component = u2.c_2(uploader)
                    component.t()
                    uploader.g = component
                    val stage = S_2(uploader, 1)
                    stage.t()
                    uploader.i = stage
                    val worker = w1(uploader)
                    worker.t()
                    uploader.f = worker
                    uploader.e = U_2(uploader)
                    // When s and t differ, the mismatch is logged with both values, but
                    // initialization still completes.
                    if (uploader.s != uploader.t) {
                        uploader.i().g.h(uploader.s, "Not all upload components initialized", uploader.t)
                    }
                    // n marks full initialization and is set before the cleanup below runs.
                    uploader.n.set(true)
                    uploader.i().o.f("UploadController is now fully initialized")
                    uploader.j().r()
                    val firstStore = uploader.d
                    E1_2.Q(firstStore)
                    firstStore.B()
                    val secondStore = uploader.d
                    E1_2.Q(secondStore)
                    secondStore.r()
                    secondStore.s()
                    // Stale trigger URIs are deleted only when Y() is true and the y_2.v0 limit is
                    // nonzero. Rows whose timestamp is more than that limit from now are removed.
                    // For example, with limit 1000 and now 5000, a row at 3900 goes and one at
                    // 4100 stays.
                    if (secondStore.Y()) {
                        val maxAge = y_2.v0
                        if ((maxAge.a(null) as Long) != 0L) {
                            val database = secondStore.g0()
                            val app = secondStore.b as l0
                            val deleted = database.delete(
                                "trigger_uris",
                                "abs(timestamp_millis - ?) > cast(? as integer)",
                                arrayOf(System.currentTimeMillis().toString(), "${maxAge.a(null)}")
                            )
                            if (deleted > 0) {
                                val log = app.g
                                l0.g(log)
                                log.o.g(deleted, "Deleted stale trigger uris. rowsDeleted")
                            }
                        }
                    }
                    // When j.i reads 0, m() runs and the current time is stored, so later runs see
                    // a nonzero value and skip this.
                    if (uploader.j.i.a() == 0L) {
                        val firstRunTime = uploader.j.i
                        uploader.m()
                        firstRunTime.b(System.currentTimeMillis())
                    }
                    // K() runs last, after all components and cleanup are in place.
                    uploader.K()
                }

                22 -> {
                    // Schedules an upload on app.v with the delay read from y_2.D.
                    val app = (payload as s_2).b as l0
                    l0.d(app.v)
                    app.v.w(y_2.D.a(null) as Long)
                }

                else -> {
                    val task = payload as x2.m_2
                    // Holds task.d while reading and calling continuation e, and a null e does
                    // nothing.
                    synchronized(task.d) {
                        val continuation = task.e as x2.c_2?
                        if (continuation != null) {
                            continuation.c()
                        }
                    }
                }
        }
    }
}
