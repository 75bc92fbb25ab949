/*
 * Exercises ProfileTask, which is built through many constructor forms, usually an integer plus a
 * target object. Each test calls the methods that suit its form, then checks the results against
 * the target's state or against the library behaviour it is expected to match. The tests cover
 * value coercion and comparisons, bitmap flips and blurs, consent encoding, latch and task
 * completion, profile-install logging, spring delegation, offset clamping, expression errors,
 * emoji load state, analytics sessions and logging, and app-set failure handling. Log output is
 * read back through ShadowLog as "priority message" strings.
 */
package app.profile

import analytics.Analytics
import analytics.AnalyticsHolder
import analytics.AnalyticsHost
import analytics.ConsentStatus
import analytics.ConsentType
import analytics.EventClient
import analytics.InitState
import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.content.BroadcastReceiver
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Looper
import android.os.Process
import android.renderscript.RenderScript
import android.util.Log
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.FloatSpringSpec
import androidx.compose.animation.core.VectorizedSpringSpec
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import androidx.profileinstaller.ProfileInstallReceiver
import client.Client
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.util.DefaultClock
import com.google.android.gms.internal.measurement.S1_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import data.DataSet
import expression.ConversionException
import expression.ValueType
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import relation.Comparison
import relation.GreaterOrEqual
import relation.GreaterThan
import relation.LessOrEqual
import relation.LessThan
import state.BooleanState
import tasks.TaskSource

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileTaskTest {
  /**
   * Formats each record as the numeric priority, a space and the message, matching the
   * Log.ERROR-style values built into the expectations.
   */
  private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { "${it.type} ${it.msg}" }

  @Test
  fun coercesValuesAndComparesOperands() {
    val ds = DataSet(listOf(DataSet.Column(ValueType.NUMBER), DataSet.Column(ValueType.STRING)))
    // Column types apply by position: the NUMBER column turns 3L into 3.0 and the STRING column
    // keeps "x". The third value, 5L, has no column and is left as it is.
    assertEquals(listOf(3.0, "x", 5L), ProfileTask.coerceValues(ds, arrayListOf(3L, "x", 5L)))
    // A null in a typed column raises ConversionException instead of being passed through.
    assertThrows(ConversionException::class.java) { ProfileTask.coerceValues(ds, arrayListOf(null)) }
    val rels = listOf(LessThan, LessOrEqual, GreaterOrEqual, GreaterThan)
    // Each string gives the result for left operands 1, 2 and 3 against 2. LessThan holds only for
    // 1, giving "100", and GreaterOrEqual holds for 2 and 3, giving "011".
    assertEquals(listOf("100", "110", "011", "001"),
      rels.map { r -> (1..3).joinToString("") { if (ProfileTask.compareOperands(r, it, 2)) "1" else "0" } })
    // A Comparison of an unlisted kind reaches a when expression with no matching branch.
    assertThrows(NoWhenBranchMatchedException::class.java) { ProfileTask.compareOperands(object : Comparison {}, 1, 2) }
  }

  @Test
  fun flipsAndBlursBitmaps() {
    val src = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { setPixel(0, 0, Color.RED) }
    val flipped = ProfileTask.flipHorizontally(src)
    // The red pixel moves from x = 0 to x = 39 in the 40-wide bitmap, and the result reports
    // density 160.
    assertEquals(Color.RED, flipped.getPixel(39, 0))
    assertEquals(0, flipped.getPixel(0, 0))
    assertEquals(160, flipped.density)
    val blur = ProfileTask(RenderScript.create(getApplication()))
    // Radius 0 returns the input bitmap itself, and radius 10 returns a new bitmap of the same
    // width. Radius 50 halves the 40 by 30 source to 20 by 15.
    assertSame(src, blur.blurBitmap(src, 0))
    val same = blur.blurBitmap(src, 10)
    assertNotSame(src, same)
    assertEquals(40, same.width)
    val small = blur.blurBitmap(src, 50)
    assertEquals(listOf(20, 15), listOf(small.width, small.height))
  }

  @Test
  fun readsConsentCharactersAndKeepsConsentMap() {
    // Of the inputs tried, only the single character "1" maps to GRANTED. Null, empty,
    // two-character and other strings all give UNINITIALIZED.
    assertEquals(InitState.GRANTED, ProfileTask.ofCharacter("1").target)
    assertEquals(List(4) { InitState.UNINITIALIZED }, listOf(null, "", "11", "x").map { ProfileTask.ofCharacter(it).target })
    val consent = ProfileTask(11)
    consent.putConsent(ConsentType.AD_USER_DATA, ConsentStatus.MANIFEST)
    assertEquals("10010", consent.toString())
    // The third character tracks ANALYTICS_STORAGE. Setting it to -30, -20, -10, 0, 30 and then 5
    // yields 4, 3, 1, 3, 2 and 0 in turn.
    assertEquals("431320", listOf(-30, -20, -10, 0, 30, 5).joinToString("") {
      consent.setConsentStatus(ConsentType.ANALYTICS_STORAGE, it)
      consent.toString().substring(2, 3)
    })
  }

  @Test
  fun releasesLatchesCompletesSourcesAndReportsProfileResults() {
    // With 20, the target is a CountDownLatch, and each of onDone, onFailure and onSuccess brings
    // its count to zero.
    val latches = List(3) { ProfileTask(20) }
    latches[0].onDone()
    latches[1].onFailure(Exception())
    latches[2].onSuccess(1)
    assertTrue(latches.all { (it.target as CountDownLatch).count == 0L })
    val source = TaskSource<Any?>()
    // A form-19 task wrapping a form-10 task completes the TaskSource when it receives a success.
    ProfileTask(19, ProfileTask(10, source)).onSuccess("x")
    assertTrue(source.task.isSuccessful)

    val receiver = ProfileInstallReceiver()
    // setResultCode needs a pending result on the receiver, so one is attached before the task
    // reports.
    receiver.pendingResult = BroadcastReceiver.PendingResult(0, null, null, 0, true, false, null, 0, 0)
    val task = ProfileTask(18, receiver)
    // Code 7 becomes the receiver's result code and is logged at ERROR with the IOException
    // attached. Code 2 and the compression notice are logged at DEBUG.
    task.onResult(7, IOException("io"))
    assertEquals(7, receiver.resultCode)
    task.onResult(2, null)
    task.onCompressed()
    assertEquals(listOf("${Log.ERROR} RESULT_IO_EXCEPTION", "${Log.DEBUG} RESULT_ALREADY_INSTALLED",
      "${Log.DEBUG} DIAGNOSTIC_PROFILE_IS_COMPRESSED"), logs("ProfileInstaller"))
    assertTrue(ShadowLog.getLogsForTag("ProfileInstaller")[0].throwable is IOException)
  }

  @Test
  fun delegatesSpringsToTheEngine() {
    val a = AnimationVector(0f, 10f)
    val b = AnimationVector(100f, -20f)
    val v = AnimationVector(5f, 0f)
    for (threshold in listOf(null, AnimationVector(0.5f, 0.1f))) {
      // With both a null and a non-null visibility threshold, all four results must equal those of
      // the library's VectorizedSpringSpec with the same damping ratio and stiffness. Times are
      // sampled at 50 ms.
      val mine = ProfileTask(0.5f, 200f, threshold)
      val spec = VectorizedSpringSpec<AnimationVector2D>(0.5f, 200f, threshold)
      assertEquals(spec.getDurationNanos(a, b, v), mine.getDurationNanos(a, b, v))
      assertEquals(spec.getEndVelocity(a, b, v), mine.getEndVelocity(a, b, v))
      assertEquals(spec.getValueFromNanos(50_000_000L, a, b, v), mine.getValueFromNanos(50_000_000L, a, b, v))
      assertEquals(spec.getVelocityFromNanos(50_000_000L, a, b, v), mine.getVelocityFromNanos(50_000_000L, a, b, v))
    }
    // Index 1 yields a FloatSpringSpec that carries the damping ratio and stiffness passed in.
    val spring = ProfileTask(0.5f, 200f)[1] as FloatSpringSpec
    assertEquals(listOf(0.5f, 200f), listOf(spring.dampingRatio, spring.stiffness))
  }

  @Test
  fun clampsEvaluatesAndTracksEmojiLoadState() {
    val task = ProfileTask(23)
    // Each pair is offset and length. The third argument is 40 for the (10, 50) pair and 60 for
    // all others, and the expected outputs are listed in the same order.
    assertEquals(listOf(0f, 0f, 20f, 10f, -10f),
      listOf(10f to 20f, -10f to 80f, 30f to 50f, 10f to 50f, -10f to 30f).map { (o, l) -> task.clampOffset(o, l, if (o == 10f && l == 50f) 40f else 60f) })
    assertEquals(5, task.evaluateExpression { 5 })
    // Any other throwable is wrapped in a ConversionException with an empty message and the
    // original as its cause. An existing ConversionException is rethrown as the same object.
    val failed = assertThrows(ConversionException::class.java) { task.evaluateExpression { throw IllegalStateException() } }
    assertEquals("", failed.message)
    assertTrue(failed.cause is IllegalStateException)
    val own = ConversionException("own", null)
    assertSame(own, assertThrows(ConversionException::class.java) { task.evaluateExpression { throw own } })

    var loader: EmojiCompat.MetadataRepoLoaderCallback? = null
    // Resets EmojiCompat with a loader that only captures its callback, so the test controls when
    // metadata finishes loading.
    EmojiCompat.reset(object : EmojiCompat.Config(EmojiCompat.MetadataRepoLoader { loader = it }) {})
    val state = task.getOrCreateState()
    // The state starts false. It turns true only after the load callback runs and the main looper
    // has processed what it posted.
    assertFalse(state.value)
    loader!!.onLoaded(MetadataRepo.create(Typeface.DEFAULT))
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue(state.value)
    assertTrue(task.getOrCreateState() is BooleanState)
  }

  @Test
  fun runsAnalyticsSessionsAndLogs() {
    var flushes = 0
    // Counts how many times the analytics instance calls this flush hook.
    val analytics = Analytics(DefaultClock.getInstance()) { flushes++ }
    val task = ProfileTask(AnalyticsHolder(analytics))
    // The first update, at 1_700_000_000_123 ms, starts a session. This triggers one flush, sets
    // "_sid" to 1_700_000_000 seconds as a property and logs "_s" carrying the same id.
    task.handleSessionUpdate(1_700_000_000_123L, false)
    val client = analytics.eventClient!!
    val session = analytics.session!!
    fun names() = client.events.map { it.first }
    assertEquals(1, flushes)
    assertEquals(1_700_000_000L, client.properties["_sid"])
    assertEquals(listOf("_s"), names())
    assertEquals(1_700_000_000L, client.events[0].second!!.getLong("_sid"))
    // An update 60 s later adds no event. While analytics is disabled, startSession also logs
    // nothing. Once re-enabled, it logs "_s" followed by "_ssr", which carries the referrer under
    // "_ffr".
    task.handleSessionUpdate(1_700_000_060_000L, false)
    session.referrer.value = "ref"
    analytics.enabled = false
    task.startSession(1_700_000_070_000L)
    assertEquals(listOf("_s"), names())
    analytics.enabled = true
    task.startSession(1_700_000_070_000L)
    assertEquals(listOf("_s", "_s", "_ssr"), names())
    assertEquals("ref", client.events[2].second!!.getString("_ffr"))

    val am = getApplication().getSystemService(ActivityManager::class.java)
    // With this pid listed as cached, checkForeground sets the session flag and adds no event.
    // With no processes listed, it clears the flag, adds two events and logs the foreground
    // message.
    shadowOf(am).setProcesses(listOf(RunningAppProcessInfo().apply { pid = Process.myPid(); importance = RunningAppProcessInfo.IMPORTANCE_CACHED }))
    task.checkForeground()
    assertTrue(session.flag.get())
    assertEquals(3, client.events.size)
    shadowOf(am).setProcesses(emptyList())
    task.checkForeground()
    assertEquals(5, client.events.size)
    assertFalse(session.flag.get())
    assertTrue("${Log.INFO} Detected application was in foreground" in logs("FA"))

    ShadowLog.clear()
    val host = ProfileTask(AnalyticsHost(analytics))
    // Each triple is a level type and the two flags passed last. Arguments are taken by type % 4,
    // so type 1 gets "a", type 3 gets all three, type 4 gets none and type 5 gets "a".
    for ((type, used, exp) in listOf(Triple(1, true, true), Triple(2, true, true), Triple(2, false, true), Triple(2, false, false),
        Triple(3, true, true), Triple(4, true, true), Triple(5, true, true), Triple(5, false, true), Triple(5, false, false))) {
      host.logEvent(type, "m", listOf("a", "b", "c").take(type % 4), used, exp)
    }
    host.logEvent(5, "m", listOf(1, 2, 3, 4), false, false)
    // The nine combinations plus the four-argument call yield six FA lines. The expectations fix
    // which combinations log and where the arguments sit around "m". The FA-used and FA-exp tags
    // each receive the same two lines.
    assertEquals(listOf("${Log.ERROR} a m", "${Log.WARN} a m b", "${Log.VERBOSE} m a b c", "${Log.INFO} m", "${Log.DEBUG} a m", "${Log.DEBUG} m"), logs("FA"))
    assertEquals(listOf("${Log.WARN} a m b", "${Log.DEBUG} a m"), logs("FA-used"))
    assertEquals(listOf("${Log.WARN} a m b", "${Log.DEBUG} a m"), logs("FA-exp"))

    val payload = Bundle()
    // A null first argument records an "_err" event holding the same bundle. A non-null first
    // argument with a null name throws IllegalStateException.
    ProfileTask(client).onEventReceived(null, "d", payload)
    assertEquals("_err" to payload, client.events.last())
    assertThrows(IllegalStateException::class.java) { ProfileTask(client).onEventReceived("c", null, null) }
  }

  @Test
  fun retriesOrRewritesAppSetFailures() {
    val executor = Executors.newSingleThreadExecutor()
    val task = ProfileTask(22, S1_2(Client(executor) { "id$it" }))
    fun failed(code: Int) = Tasks.forException<Any>(ApiException(Status(code)))
    // Codes 43001, 43002, 43003 and 17 each produce a new task whose result, "id15", comes from
    // the client running on the executor.
    val retried = listOf(43001, 43002, 43003, 17).map { task.onTaskComplete(failed(it)) as Task<*> }
    // Shutting the executor down and waiting for it lets those tasks finish before their results
    // are read.
    executor.shutdown()
    executor.awaitTermination(5, TimeUnit.SECONDS)
    assertEquals(List(4) { "id15" }, retried.map { it.result })
    // Codes 43000 and 15 become plain Exceptions whose messages mention an internal error and a
    // timeout. Other codes, successes, cancellations and non-API failures are returned unchanged.
    val rewritten = listOf(43000, 15).map { (task.onTaskComplete(failed(it)) as Task<*>).exception!! }
    assertTrue(rewritten.all { it.javaClass == Exception::class.java })
    assertTrue(rewritten[0].message!!.contains("internal error") && rewritten[1].message!!.contains("timed out"))
    val others = listOf(failed(8), Tasks.forResult(1), Tasks.forCanceled<Any>(), Tasks.forException<Any>(IOException()))
    assertEquals(others, others.map { task.onTaskComplete(it) })
  }
}
