/*
 * Packs many unrelated roles into one class: each constructor stores an integer kind and one
 * untyped target object, and each method later casts target to the type its role needs, so an
 * instance works only for the methods that match how it was built. Animation spec calls are
 * forwarded to an Engine, and latch and task callbacks count down a CountDownLatch or complete a
 * TaskSource. The analytics methods run a session flow in which checkForeground and
 * handleSessionUpdate mark a session for restart and then call startSession. Consent methods fill
 * and print an EnumMap, and the companion holds stateless helpers for value coercion, comparison,
 * bitmaps and character lookup.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.profile

import analytics.Analytics
import analytics.AnalyticsHolder
import analytics.AnalyticsHost
import analytics.CharacterLookup
import analytics.ClientCallback
import analytics.Config
import analytics.ConsentStatus
import analytics.ConsentType
import analytics.EventBuffer
import analytics.EventClient
import analytics.InitState

import android.app.ActivityManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log

import androidx.compose.animation.core.VectorizedFiniteAnimationSpec
import androidx.compose.runtime.ParcelableSnapshotMutableState
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.profileinstaller.ProfileInstaller

import animation.Animation
import animation.Frame
import animation.Spring
import animation.Stepper

import api.ApiException
import checks.Checks
import client.Client

import com.google.android.gms.internal.measurement.S1_2
import com.google.android.gms.tasks.Task
import com.yandex.mobile.ads.impl.G1_2

import data.DataSet
import engine.Engine
import errors.UnsupportedRelation

import expression.ConversionException
import expression.Expression
import expression.ValueType

import holder.ScaledSpring
import holder.StateFactory
import holder.StateHolder

import hooks.Hook

import java.io.Serializable
import java.util.ArrayList
import java.util.EnumMap
import java.util.LinkedHashSet
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlin.math.abs

import logging.Logger
import observer.StateObserver

import org.json.JSONArray
import org.json.JSONObject

import registry.Observer
import registry.Registry

import relation.Comparison
import relation.GreaterOrEqual
import relation.GreaterThan
import relation.LessOrEqual
import relation.LessThan

import scheduling.Dispatcher
import scheduling.Scheduler

import settings.Settings
import state.BooleanState
import taskutil.Tasks

import tasks.Callback
import tasks.Latch
import tasks.Listener
import tasks.Signaller
import tasks.TaskImpl
import tasks.TaskSource

import transport.Transport

import values.ColorValue
import values.DateValue
import values.UrlValue

import work.Worker

public class ProfileTask : Callback, Animation, VectorizedFiniteAnimationSpec<Frame>, Observer, Hook, ClientCallback, Listener, Signaller, Latch {

    /**
     * Helpers that read neither kind nor target, so they work without any instance.
     */
    public companion object {
        /**
         * Returns a new list in which each payload value is checked against the dataset column at
         * its index. Only a Long headed for a NUMBER column is changed, becoming a Double; every
         * other value is returned as is. A null or an unlisted runtime type throws
         * ConversionException.
         */
        @JvmStatic
        public fun coerceValues(ds: DataSet, payload: ArrayList<Any?>): ArrayList<Any?> {
            val cols = ds.columns
            // Indexes past the last column reuse the last column, so with 2 columns the values at
            // index 2, 3 and beyond are all matched against column 1.
            return ArrayList(payload.mapIndexed { i, obj ->
                // handle width mismatch
                val col = cols[cols.lastIndex.coerceAtMost(i)]
                // The runtime class alone picks the ValueType; Int or Float values are not listed
                // and so throw like any other unknown class.
                val type =
                    when (obj) {
                        is Long -> ValueType.INTEGER
                        is Double -> ValueType.NUMBER
                        is Boolean -> ValueType.BOOLEAN
                        is String -> ValueType.STRING
                        is DateValue -> ValueType.DATETIME
                        is ColorValue -> ValueType.COLOR
                        is UrlValue -> ValueType.URL
                        is JSONObject -> ValueType.DICT
                        is JSONArray -> ValueType.ARRAY
                        null ->
                            throw ConversionException(
                                "Unable to find type for null", null)
                        else ->
                            throw ConversionException(
                                "Unable to find type for ${obj.javaClass.name}", null)
                    }

                if (col.type == type) {
                    obj
                } else {
                    when (type) {
                        ValueType.INTEGER ->
                            when (col.type) {
                                // For example a Long 5 in a NUMBER column becomes 5.0: it is cast
                                // to Number, taken as a long and widened to Double.
                                ValueType.NUMBER -> (obj as Number).toLong().toDouble()
                                else -> obj
                            }
                        else -> obj
                    }
                }
            })
        }

        /**
         * Applies one of four ordering relations to two comparable operands; any other Comparison
         * subtype throws UnsupportedRelation. For example GreaterOrEqual with 3 and 3 yields true,
         * while GreaterThan yields false.
         */
        @JvmStatic
        public fun <T : Comparable<T>> compareOperands(relation: Comparison, lhs: T, rhs: T): Boolean =
            when (relation) {
                is LessThan -> lhs < rhs
                is LessOrEqual -> lhs <= rhs
                is GreaterOrEqual -> lhs >= rhs
                is GreaterThan -> lhs > rhs
                else ->
                    throw UnsupportedRelation()
            }

        /**
         * Returns a mirrored copy of source: the -1 x scale reflects pixels left to right while
         * the height is unchanged, filtering is off so pixels are not blended, and the result's
         * density is set to DisplayMetrics.DENSITY_DEFAULT whatever the source density was.
         */
        @JvmStatic
        public fun flipHorizontally(source: Bitmap): Bitmap {
            val matrix = android.graphics.Matrix()
            matrix.preScale(-1f, 1f)
            return android.graphics.Bitmap.createBitmap(
                source, 0, 0, source.width, source.height, matrix, false
            )
                .apply { density = DisplayMetrics.DENSITY_DEFAULT }
        }

        /**
         * Builds a kind-12 instance whose target is the CharacterLookup result for a one-character
         * string; null, empty or longer strings all get InitState.UNINITIALIZED instead.
         */
        @JvmStatic
        public fun ofCharacter(text: String?): ProfileTask =
            ProfileTask(12, if (!text.isNullOrEmpty() && text.length <= 1) {
                CharacterLookup.find(text[0])
            } else {
                InitState.UNINITIALIZED
            })
    }

    /**
     * Chooses which role this instance plays; it is fixed in the constructor and read by toString,
     * get and onSuccess to decide how target is interpreted.
     */
    @JvmField
    public val kind: Int

    /**
     * The one object every role works on; methods cast it to the type they expect, so calling a
     * method meant for another kind fails with ClassCastException. Kind 23 leaves it null.
     */
    @JvmField
    public var target: Any? = null

    /**
     * Kind 6: a Spring with threshold 0.01, which get later returns as the Stepper.
     */
    public constructor(dampingRatio: Float, stiffness: Float) : this(6, Spring(dampingRatio, stiffness, 0.01f))

    /**
     * Kind 8: wraps a spring in an Engine that the four animation spec methods forward to. Without
     * a threshold Frame the spring is a nested kind-6 instance; with one it is a ScaledSpring.
     */
    public constructor(dampingRatio: Float, stiffness: Float, threshold: Frame?) {
        kind = 8
        val animation: Animation = if (threshold != null) ScaledSpring(dampingRatio, stiffness, threshold) else ProfileTask(dampingRatio, stiffness)
        target = Engine(animation)
    }

    /**
     * Picks a default target for the kind. Kind 20 gets the single-count latch that onDone,
     * onFailure and onSuccess count down, kind 11 gets an empty consent map, and any unlisted kind
     * gets a LinkedHashSet.
     */
    public constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> target = Registry.shared
            11 -> target = EnumMap<ConsentType, ConsentStatus>(ConsentType::class.java)
            // The Config argument depends on whether the device runs API level 28 or later.
            17 -> target = if (Build.VERSION.SDK_INT >= 28) Config(23) else Config(24)
            20 -> target = CountDownLatch(1)
            21 -> target = TaskImpl<Any?>()
            23 -> {}
            else -> target = LinkedHashSet<Any?>()
        }
    }

    /**
     * Stores any target unchanged, as the RenderScript constructor and ofCharacter do. onSuccess
     * expects a kind-19 instance to hold another ProfileTask here.
     */
    public constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 3: a Scheduler on the default dispatcher for the given transport.
     */
    public constructor(transport: Transport) {
        kind = 3
        target = Scheduler(Dispatcher.DEFAULT, transport)
    }

    public constructor(renderScript: RenderScript) : this(1, renderScript)

    /**
     * Kind 0: an executor with no core threads, no practical thread limit and a SynchronousQueue,
     * so each submitted task goes straight to an idle thread or a new one, and idle threads end
     * after 60 seconds.
     */
    public constructor(threadFactory: G1_2) {
        kind = 0
        target = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory)
    }

    /**
     * Kind 11 from an existing map: entries are copied into a new EnumMap, so later putConsent or
     * setConsentStatus calls change only this copy and never the caller's map.
     */
    public constructor(consents: EnumMap<ConsentType, ConsentStatus>) {
        kind = 11
        val copy = EnumMap<ConsentType, ConsentStatus>(ConsentType::class.java)
        target = copy
        copy.putAll(consents)
    }

    public constructor(buffer: EventBuffer?) {
        kind = 13
        Checks.checkNotNull(buffer)
        target = buffer
    }

    /**
     * Kinds 14 to 16 throw NullPointerException via Objects.requireNonNull for a null argument, so
     * their target is never null. Kind 14 is the AnalyticsHost that logEvent casts to.
     */
    public constructor(host: AnalyticsHost?) {
        kind = 14
        Objects.requireNonNull(host)
        target = host
    }

    /**
     * Kind 15 is the EventClient that onEventReceived casts to.
     */
    public constructor(client: EventClient?) {
        kind = 15
        Objects.requireNonNull(client)
        target = client
    }

    /**
     * Kind 16 is the AnalyticsHolder that checkForeground, startSession and handleSessionUpdate
     * cast to.
     */
    public constructor(holder: AnalyticsHolder?) {
        kind = 16
        Objects.requireNonNull(holder)
        target = holder
    }

    /**
     * Blurs with the RenderScript held by a kind-1 target and returns a new bitmap; a radius of 0
     * returns the input itself. ScriptIntrinsicBlur accepts radii only up to 25, so a larger blur
     * is approximated by shrinking the image first.
     */
    public fun blurBitmap(bitmap: Bitmap, radius: Int): Bitmap {
        if (radius == 0) {
            return bitmap
        }

        var targetRadius = radius
        var radiusRatio = 1f
        // Example: radius 50 gives radiusRatio 2, so a 400x300 bitmap is scaled to 200x150 and
        // blurred at 25, about a 50 pixel blur at the original scale. The result keeps the smaller
        // size.
        if (targetRadius > 25) {
            radiusRatio = 1f * radius / 25
            targetRadius = 25
        }
        val scaledBitmap =
            if (radiusRatio == 1f) {
                // Copying into a mutable bitmap leaves the caller's bitmap untouched and gives
                // copyTo a writable destination.
                bitmap.copy(bitmap.config, true)
            } else {
                Bitmap.createScaledBitmap(
                    bitmap, (bitmap.width / radiusRatio).toInt(), (bitmap.height / radiusRatio).toInt(), false)
            }
        val renderScript = target as RenderScript
        val input = Allocation.createFromBitmap(renderScript, scaledBitmap)
        val output: Allocation = Allocation.createTyped(renderScript, input.type)
        // U8_4 matches bitmaps with four 8-bit channels per pixel.
        val blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
        blur.setRadius(targetRadius.toFloat())
        blur.setInput(input)
        blur.forEach(output)
        output.copyTo(
            scaledBitmap
        )
        // The native allocations and the script are released only after the blurred pixels are
        // copied back into scaledBitmap.
        input.destroy()
        output.destroy()
        blur.destroy()
        return scaledBitmap
    }

    /**
     * Returns 0 when the span from offset to offset+length lies inside the container or covers it
     * on both sides. Otherwise it keeps offset, unless the offset's magnitude is at least the
     * overflow past the container end, in which case it returns the overflow.
     */
    public fun clampOffset(offset: Float, length: Float, containerLength: Float): Float {
        var effectiveOffset = offset
        val end = offset + length
        if ((offset >= 0 && end <= containerLength) ||
            (offset < 0 && end > containerLength)) {
            effectiveOffset = 0f
        } else {
            val offsetMagnitude = abs(offset)
            val overflow: Float = end - containerLength
            // With container 100 and length 50: offset 80 gives end 130 and overflow 30, and since
            // 80 is not below 30 the result is 30. Offset -10 gives end 40 and overflow -60, and
            // since 10 is below 60 the result stays -10.
            if (!(offsetMagnitude < abs(overflow))) {
                effectiveOffset = overflow
            }
        }

        return effectiveOffset
    }

    /**
     * Evaluates with this instance as the context. A ConversionException passes through unchanged;
     * any other exception is wrapped in one that carries its message, or an empty message when
     * there is none, with the original as cause.
     */
    public fun evaluateExpression(expr: Expression): Any? =
        try {
            expr.evaluate(this)
        } catch (e: ConversionException) {
            throw e
        } catch (e: Exception) {
            throw ConversionException(e.message ?: "", e)
        }

    /**
     * Returns a fixed true state when Settings reports mode 1. Otherwise it returns a false
     * snapshot state and registers an observer that holds that state and this instance, so the
     * state can be changed later from outside.
     */
    public fun getOrCreateState(): StateHolder {
        val controller = Settings.getInstance()
        val holder: StateHolder
        // mode 1: already loaded, no need to observe
        if (controller.mode() == 1) {
            holder = BooleanState(true)
        } else {
            val state: ParcelableSnapshotMutableState<Boolean> = StateFactory.create(false)
            controller.register(StateObserver(state, this))
            holder = state
        }
        return holder
    }

    /**
     * Needs a kind-16 target. When the session has expired, the restart flag is set first. A
     * session starts right away only if the process is currently in the foreground; otherwise the
     * flag stays set for handleSessionUpdate to act on.
     */
    public fun checkForeground() {
        val holder = target as AnalyticsHolder
        holder.ensureInitialized()
        val analytics = holder.analytics
        val session = analytics.session
        Analytics.requireSession(session)
        val clock = analytics.clock
        if (session.isSessionExpired(clock.currentTimeMillis())) {
            val session2 = analytics.session
            Analytics.requireSession(session2)
            session2.flag.set(true)
            // getMyMemoryState fills the passed object with this process's state, including its
            // importance.
            val processInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(processInfo)
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                val eventLoggers = analytics.eventLoggers
                Analytics.requireLogger(eventLoggers)
                val eventLogger = eventLoggers.logger
                eventLogger.log("Detected application was in foreground")
                startSession(clock.currentTimeMillis())
            }
        }
    }

    /**
     * Needs a kind-14 target. type picks the logger: 1 selects the level-one log, 2 and 5 choose a
     * used, exp or plain variant, 4 the general logger, and any other value, including 3, the
     * default log.
     */
    public fun logEvent(type: Int, str: String?, args: List<*>, used: Boolean, exp: Boolean) {
        val eventLogger: Logger
        when (type - 1) {
            0 -> {
                val eventLoggers0 = (target as AnalyticsHost).analytics.eventLoggers
                Analytics.requireLogger(eventLoggers0)
                eventLogger = eventLoggers0.levelOneLog
            }
            1 -> {
                val analytics = (target as AnalyticsHost).analytics
                // used is tested before exp, so when both are true the used logger wins.
                eventLogger = if (used) {
                    val eventLoggers = analytics.eventLoggers
                    Analytics.requireLogger(eventLoggers)
                    eventLoggers.levelTwoUsedLog
                } else if (!exp) {
                    val eventLoggers2 = analytics.eventLoggers
                    Analytics.requireLogger(eventLoggers2)
                    eventLoggers2.levelTwoLog
                } else {
                    val eventLoggers3 = analytics.eventLoggers
                    Analytics.requireLogger(eventLoggers3)
                    eventLoggers3.levelTwoExpLog
                }
            }
            3 -> {
                val eventLoggers4 = (target as AnalyticsHost).analytics.eventLoggers
                Analytics.requireLogger(eventLoggers4)
                eventLogger = eventLoggers4.logger
            }
            4 -> {
                val analytics2 = (target as AnalyticsHost).analytics
                eventLogger = when {
                    used -> {
                        val eventLoggers5 = analytics2.eventLoggers
                        Analytics.requireLogger(eventLoggers5)
                        eventLoggers5.levelFiveUsedLog
                    }
                    exp -> {
                        val eventLoggers6 = analytics2.eventLoggers
                        Analytics.requireLogger(eventLoggers6)
                        eventLoggers6.levelFiveExpLog
                    }
                    else -> {
                        val eventLoggers7 = analytics2.eventLoggers
                        Analytics.requireLogger(eventLoggers7)
                        eventLoggers7.levelFiveLog
                    }
                }
            }
            else -> {
                val eventLoggers8 = (target as AnalyticsHost).analytics.eventLoggers
                Analytics.requireLogger(eventLoggers8)
                eventLogger = eventLoggers8.defaultLog
            }
        }

        // The argument count decides the call shape. With one or two args the first arg comes
        // before str; with three, str comes first; with none or more than three, only str is
        // logged and args are dropped.
        when (args.size) {
            1 -> eventLogger.log(args[0], str)
            2 -> eventLogger.log(args[0], str, args[1])
            3 -> eventLogger.log(str, args[0], args[1], args[2])
            else -> eventLogger.log(str)
        }
    }

    /**
     * Does nothing unless analytics is enabled. The session id is the start time in whole seconds,
     * so 12,345 ms becomes 12; it is sent as the _sid property, stored in the session and put in
     * the _s event bundle.
     */
    public fun startSession(currentTimeMillis: Long) {
        val holder = target as AnalyticsHolder
        holder.ensureInitialized()
        val analytics = holder.analytics
        if (analytics.isEnabled()) {
            val session = analytics.session
            Analytics.requireSession(session)
            session.lastTimestamp.set(currentTimeMillis)
            val clock = analytics.clock
            val elapsedRealTime = clock.elapsedRealtime()
            val eventLoggers = analytics.eventLoggers
            Analytics.requireLogger(eventLoggers)
            val eventLogger = eventLoggers.logger
            eventLogger.log(elapsedRealTime, "Session started, time")
            val sessionStart = currentTimeMillis / 1000L
            val eventClient = analytics.eventClient
            Analytics.requireSender(eventClient)
            eventClient.setProperty(currentTimeMillis, sessionStart, "auto", "_sid")
            Analytics.requireSession(session)
            session.sessionId.set(sessionStart)
            // Clearing the flag marks the restart requested by checkForeground or
            // handleSessionUpdate as handled.
            session.flag.set(false)
            val bundle = Bundle().apply { putLong("_sid", sessionStart) }
            val eventClient2 = analytics.eventClient
            Analytics.requireSender(eventClient2)
            eventClient2.logEventBundle("auto", "_s", bundle, currentTimeMillis)
            // A _ssr event carrying the referrer is logged only when the session's current
            // referrer is non-empty.
            val referrer = session.referrer.current()
            if (!TextUtils.isEmpty(referrer)) {
                val bundle2 = Bundle().apply { putString("_ffr", referrer) }
                val eventClient3 = analytics.eventClient
                Analytics.requireSender(eventClient3)
                eventClient3.logEventBundle("auto", "_ssr", bundle2, currentTimeMillis)
            }
        }
    }

    /**
     * Expiry is tested against the timestamp stored before this call, because lastTimestamp is
     * updated only afterwards. An expired session sets the flag and flushes the tracker. A session
     * starts whenever the flag is set, including a flag left over from an earlier checkForeground.
     */
    public fun handleSessionUpdate(currentTimeMillis: Long, isAuthenticated: Boolean) {
        val holder = target as AnalyticsHolder
        holder.ensureInitialized()
        holder.ensureSession()
        val analytics = holder.analytics
        val session = analytics.session
        Analytics.requireSession(session)
        val sessionExpired = session.isSessionExpired(currentTimeMillis)
        val session2 = analytics.session
        if (sessionExpired) {
            Analytics.requireSession(session2)
            session2.flag.set(true)
            analytics.tracker().flush()
        }
        Analytics.requireSession(session2)
        session2.lastTimestamp.set(currentTimeMillis)
        if (session2.flag.get()) {
            startSession(currentTimeMillis)
        }
    }

    /**
     * Needs a kind-15 target. Only a null or empty category is accepted: the payload is logged as
     * an _err event stamped with the client's clock. Any other category throws
     * IllegalStateException.
     */
    override fun onEventReceived(category: String?, description: String?, payload: Bundle?) {
        val empty = TextUtils.isEmpty(category)
        val client = target as EventClient
        if (!empty) {
            throw IllegalStateException("Unexpected call on client side")
        }
        client.logEventInternal("auto", "_err", payload, true, true, client.analytics.clock.currentTimeMillis())
    }

    /**
     * For kind 11 the text is 1 followed by one status value per ConsentType in enum order, using
     * UNSET for types missing from the map; every other kind uses the default Object text.
     */
    override fun toString(): String =
        when (kind) {
            11 -> {
                val builder = StringBuilder("1")
                for (consentType in ConsentType.values()) {
                    val status = (target as EnumMap<ConsentType, ConsentStatus>)[consentType] ?: ConsentStatus.UNSET
                    builder.append(status.value)
                }
                builder.toString()
            }
            else -> super.toString()
        }

    /**
     * Requires kind 11 and replaces any earlier status for the type.
     */
    public fun putConsent(consentType: ConsentType, status: ConsentStatus) {
        (target as EnumMap<ConsentType, ConsentStatus>).put(consentType, status)

    }

    /**
     * Maps a source code to a status and stores it like putConsent. -20 and 0 both map to API, and
     * any unlisted code stores UNSET rather than keeping the old entry.
     */
    public fun setConsentStatus(consentType: ConsentType, sourceId: Int) {
        val status: ConsentStatus =
            when (sourceId) {
                -30 -> ConsentStatus.TCF
                -20 -> ConsentStatus.API
                -10 -> ConsentStatus.MANIFEST
                0 -> ConsentStatus.API
                30 -> ConsentStatus.INITIALIZATION
                else -> ConsentStatus.UNSET
            }

        (target as EnumMap<ConsentType, ConsentStatus>).put(consentType, status)
    }

    /**
     * For the latch kind, done or failure releases a waiter. The latch starts at 1, so the first
     * of these calls releases it and later calls have no further effect.
     */
    override fun onDone(): Unit =
        (target as CountDownLatch).countDown()

    override fun onFailure(ex: Exception): Unit =
        (target as CountDownLatch).countDown()

    /**
     * Kind 19 holds another ProfileTask whose target is a TaskSource, and success completes that
     * source's task. Every other kind counts down the latch, as onDone does.
     */
    override fun onSuccess(t: Any?): Unit =
        when (kind) {
            19 ->
                (target as ProfileTask).let {
                    val task = (it.target as TaskSource<*>).task

                    task.complete()
                }
            else -> (target as CountDownLatch).countDown()
        }

    /**
     * Only writes a debug log line; target is not touched.
     */
    override fun onCompressed(): Unit {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Logs the ProfileInstaller result by name, with an empty name for unknown codes.
     * Missing-profile, IO and parse failures go to the error log with the throwable; all others go
     * to debug. The code is then set on the ProfileInstallReceiver held in target.
     */
    override fun onResult(resultCode: Int, throwable: Serializable?) {
        val result =
            when (resultCode) {
                ProfileInstaller.RESULT_INSTALL_SUCCESS -> "RESULT_INSTALL_SUCCESS"
                ProfileInstaller.RESULT_ALREADY_INSTALLED -> "RESULT_ALREADY_INSTALLED"
                ProfileInstaller.RESULT_UNSUPPORTED_ART_VERSION -> "RESULT_UNSUPPORTED_ART_VERSION"
                ProfileInstaller.RESULT_NOT_WRITABLE -> "RESULT_NOT_WRITABLE"
                ProfileInstaller.RESULT_DESIRED_FORMAT_UNSUPPORTED -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                ProfileInstaller.RESULT_IO_EXCEPTION -> "RESULT_IO_EXCEPTION"
                ProfileInstaller.RESULT_PARSE_EXCEPTION -> "RESULT_PARSE_EXCEPTION"
                ProfileInstaller.RESULT_INSTALL_SKIP_FILE_SUCCESS -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                ProfileInstaller.RESULT_DELETE_SKIP_FILE_SUCCESS -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                else -> ""
            }

        if (resultCode == ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND ||
            resultCode == ProfileInstaller.RESULT_IO_EXCEPTION ||
            resultCode == ProfileInstaller.RESULT_PARSE_EXCEPTION) {
            Log.e("ProfileInstaller", result, throwable as Throwable?)
        } else {
            Log.d("ProfileInstaller", result)
        }

        (target as ProfileInstallReceiver).setResultCode(resultCode)
    }

    /**
     * Returns target as the Stepper whatever the index; kind 6 holds a Spring.
     */
    override operator fun get(index: Int): Stepper =
        when (kind) {
            6 -> target as Spring
            else -> target as Stepper
        }

    /**
     * The animation spec methods need a kind-8 target and pass every argument unchanged to its
     * Engine.
     */
    override fun getEndVelocity(initialValue: Frame, targetValue: Frame, initialVelocity: Frame): Frame =
        (target as Engine).getEndVelocity(initialValue, targetValue, initialVelocity)

    override fun getDurationNanos(initialValue: Frame, targetValue: Frame, initialVelocity: Frame): Long =
        (target as Engine).getDurationNanos(initialValue, targetValue, initialVelocity)

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: Frame,
        targetValue: Frame,
        initialVelocity: Frame
    ): Frame = (target as Engine).getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)

    override fun getVelocityFromNanos(playTimeNanos: Long, initialValue: Frame, targetValue: Frame, initialVelocity: Frame): Frame =
        (target as Engine)
            .getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)

    public fun onReset(): Unit {
        val device = target as Engine
        device.javaClass
    }

    override fun onTaskComplete(task: Task<*>): Any? =
        (target as S1_2).let {
            // When the task succeeded or was canceled, the task is passed through untouched.
            // Only an ApiException failure can be retried or rewritten.
            if (task.isSuccessful || task.isCanceled) {
                return@let task
            }

            val exception = task.exception
            if (exception !is ApiException) {
                return@let task
            }

            // The first group of status codes retries the request. A fresh TaskSource goes to a
            // new Worker run on the client's executor, and that source's task is returned, so the
            // caller waits on the retry instead of the failed task.
            when (exception.status.statusCode) {
                43001,
                43002,
                43003,
                17 -> {
                    val client = it.c as Client
                    client.javaClass
                    val source = TaskSource<Any?>()
                    val worker = Worker(client, 15, source)
                    (client.executor as ExecutorService).execute(worker)
                    return@let source.task
                }
                // These two codes become failed tasks with a fixed message, and the original
                // ApiException is not attached.
                43000 -> {
                    return@let Tasks.forException(
                        Exception(
                            "Failed to get app set ID due to an internal error. Please try again later."))
                }
                15 -> {
                    return@let Tasks.forException(
                        Exception("The operation to get app set ID timed out. Please try again later."))
                }
                else -> return@let task
            }
        }
}
