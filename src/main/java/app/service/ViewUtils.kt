package app.service

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.Trace
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.k1_2

import androidx.core.view.ViewCompat

import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException

import androidx.transition.Transition
import androidx.transition.Visibility

import com.google.android.gms.internal.measurement.M1
import com.google.android.gms.internal.measurement.M2_2
import com.google.android.gms.internal.measurement.U1_2
import com.google.android.gms.internal.measurement.t2_2

import api.ApiClient
import api.ConnectionCallbacks
import api.ConnectionFailedListener

import app.drawing.LoadableImageView

import app.game.GameState as Board
import app.game.Move
import app.game.Side as PieceColor
import app.game.Position as Square

import coroutines.CompletedWithError
import coroutines.CoroutineHelpers

import encoding.OutputSink

import expressions.ConstantListExpression
import expressions.ValueResolver

import features.Feature

import info.lanmelio.shashki.R

import network.CipherSuiteInfo
import network.TlsHandshake

import ordering.MoveComparator

import parser.JsonParser
import parser.TypeHelpers
import parser.ValueConverter

import parsing.ParseContext
import parsing.ParseFailure

import platform.VersionChecks

import preferences.PreferencesSerializer
import preferences.StoreCache
import preferences.StoreFileProvider

import schema.AccessibilitySpec
import schema.ActionSpec
import schema.AlignmentParser
import schema.AnimationName
import schema.AnimationSpec
import schema.AppearanceTransitionSpec
import schema.AspectSpec
import schema.BackgroundSpec
import schema.BlurFilter
import schema.BorderSpec
import schema.ChangeTransitionSpec
import schema.CircleShape
import schema.DimensionValue
import schema.DisappearActionSpec
import schema.EdgeInsets
import schema.FilterSpec
import schema.FixedPivot
import schema.FixedRadialCenter
import schema.FixedRadialRadius
import schema.FixedSize
import schema.FixedSizeValue
import schema.FocusSpec
import schema.GifImageSpec
import schema.ImageBackground
import schema.ItemCreator
import schema.JsonCreator
import schema.LayoutProviderSpec
import schema.LinearGradientBackground
import schema.MatchParentSize
import schema.MirrorFilter
import schema.NinePatchBackground
import schema.PercentagePivot
import schema.PivotSpec
import schema.RadialCenter
import schema.RadialGradientBackground
import schema.RelativeRadialCenter
import schema.RelativeRadialRadius
import schema.RoundedRectangleShape
import schema.ScaleParser
import schema.ShapeDrawableSpec
import schema.SizeSpec
import schema.SizeSpecCreator
import schema.SolidBackground
import schema.SpecCreator
import schema.StrokeValue
import schema.TooltipSpec
import schema.TransformSpec
import schema.VariableTriggerSpec
import schema.VisibilityActionSpec
import schema.VisibilityParser
import schema.WrapContentSize

import scopes.ScopedCoroutine

import shapes.CircleSize
import shapes.RoundedRectSize

import text.SpanMapping

import tls.TlsVersionParser

import transitions.BaseTransition
import transitions.FadeTransition
import transitions.LayoutChangeRunner
import transitions.OverlayCleanupListener
import transitions.ScaleTransition
import transitions.SnapshotCallback
import transitions.TranslateTransition

import util.ImmutableLists

import views.AttachStateCleanup

import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.Certificate

import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder

import org.json.JSONObject

/**
 * variant is fixed at construction and read by hashCode and toString, where only the value 12
 * changes behaviour. Concrete subclasses must implement consume, write, decodeUtf8 and encodeUtf8,
 * and may override buildClient and supports.
 */
abstract class ViewUtils(@JvmField val variant: Int) {

  /**
   * Works only when the runtime instance is a RoundedRectSize or a CircleSize. For a circle the
   * height is the diameter, so radiusPx 12 gives 24. Any other subclass makes this throw
   * NoWhenBranchMatchedException.
   */
  fun getHeight(): Float {
    return when (this) {
      is RoundedRectSize -> heightPx
      is CircleSize -> radiusPx * 2
      else -> throw NoWhenBranchMatchedException()
    }
  }

  /**
   * Mirrors getHeight, so a circle reports square bounds (radiusPx 12 gives width 24 and height
   * 24). The same two subclasses are the only accepted receivers, and any other throws.
   */
  fun getWidth(): Float {
    return when (this) {
      is RoundedRectSize -> widthPx
      is CircleSize -> radiusPx * 2
      else -> throw NoWhenBranchMatchedException()
    }
  }

  // Variant 12 derives its string form and hash from the class name.
  override fun hashCode(): Int {
    // With variant 12, toString returns the simple class name, so every instance of the same
    // subclass yields the same hash. Every other variant keeps the identity-based hash from Any.
    return when (variant) {
      12 -> toString().hashCode()
      else -> super.hashCode()
    }
  }

  /**
   * Passes all six arguments unchanged to buildClient. A subclass that overrides neither method
   * gets the base buildClient, which throws.
   */
  open fun createClient(context: Context, looper: Looper, settings: k1_2, options: Any?, callbacks: ConnectionCallbacks, failedListener: ConnectionFailedListener): ApiClient {
    return buildClient(context, looper, settings, options, callbacks, failedListener)
  }

  /**
   * The base version always throws UnsupportedOperationException, so any subclass reached through
   * createClient must supply its own client here.
   */
  open fun buildClient(context: Context, looper: Looper, settings: k1_2, options: Any?, callbacks: ConnectionCallbacks, failedListener: ConnectionFailedListener): ApiClient {
    throw UnsupportedOperationException("buildClient must be implemented")
  }

  /**
   * By default every feature is reported as supported; subclasses narrow this by overriding.
   */
  open fun supports(feature: Feature): Boolean {
    return true
  }

  override fun toString(): String {
    return when (variant) {
      // simpleName is null for anonymous classes, so variant 12 requires a named subclass or the
      // !! throws NullPointerException. hashCode inherits the same requirement through toString.
      12 -> this::class.simpleName!!
      else -> super.toString()
    }
  }

  /**
   * Each subclass decides how to use the incoming string; the base class gives no default.
   */
  abstract fun consume(value: String)

  abstract fun write(value: Int, sink: OutputSink): Int

  @Throws(InvalidProtocolBufferException::class)
  abstract fun decodeUtf8(bytes: ByteArray, index: Int, size: Int): String

  abstract fun encodeUtf8(offset: Int, length: Int, text: String, bytes: ByteArray): Int

  companion object {
    /**
     * sContext holds the application context whose instant-app answer is held in sInstantAppCache.
     * isInstantApp reads and writes both while holding the lock on ViewUtils::class.java.
     */
    @JvmField
    var sContext: Context? = null

    @JvmField
    var sInstantAppCache: Boolean? = null

    /**
     * Holds Trace.TRACE_TAG_APP once it has been read by reflection, and is passed as the argument
     * to isTagEnabledMethod.
     */
    @JvmField
    var traceTagApp: Long = 0

    /**
     * Stays null until the reflective path in isTraceEnabled succeeds. Once it is set,
     * isTraceEnabled skips Trace.isEnabled and goes straight to reflection.
     */
    @JvmField
    var isTagEnabledMethod: Method? = null

    @JvmStatic
    fun mapAlignmentIndex(index: Int): Int {
      return when (index) {
        0 -> 1
        1 -> 2
        2 -> 3
        3 -> 4
        4 -> 5
        else -> 0
      }
    }

    @JvmStatic
    fun requireJsonEncoder(value: Encoder) {
      // Returns nothing and only guards. A non-Json encoder gets an IllegalStateException from
      // error() that names the actual encoder class.
      if (value as? JsonEncoder == null) {
        error("This serializer can be used only with Json format." + "Expected Encoder to be JsonEncoder, got ${value::class}")
      }
    }

    @JvmStatic
    fun requireJsonDecoder(value: Decoder): JsonDecoder {
      // The same guard for decoders, but it returns the decoder already cast to JsonDecoder so
      // callers can use Json-specific reads.
      return value as? JsonDecoder ?: error("This serializer can be used only with Json format." +
              "Expected Decoder to be JsonDecoder, got ${value::class}")
    }

    @JvmStatic
    fun parseGifImage(env: ParseContext, json: JSONObject): GifImageSpec {
      val logger = M2_2.e(env, "env", json, "json")
      val accessibility = JsonParser.readOptional(json, "accessibility", AccessibilitySpec.CREATOR, logger, env) as AccessibilitySpec?
      val actionCreator = ActionSpec.CREATOR
      // actionCreator is reused for action, actions, doubletap_actions and longtap_actions, so all
      // four lists share one element parser.
      val action = JsonParser.readOptional(json, "action", actionCreator, logger, env) as ActionSpec?
      val actionAnimation = JsonParser.readOptional(json, "action_animation", AnimationSpec.CREATOR, logger, env) as AnimationSpec?
        ?: GifImageSpec.ACTION_ANIMATION_DEFAULT_VALUE
      // alwaysValid is the validator for every field that has no range rule, such as the
      // alignments, gif_url, placeholder_color and visibility.
      val alwaysValid = JsonParser.ALWAYS_VALID
      val actions = JsonParser.readOptionalList(json, "actions", actionCreator, logger, env)
      val horizontalAlignment = AlignmentParser.HORIZONTAL_FROM_STRING
      val alignmentHorizontal = JsonParser.readOptionalExpression(json, "alignment_horizontal", horizontalAlignment, alwaysValid, logger, null, GifImageSpec.TYPE_HELPER_ALIGNMENT_HORIZONTAL)
      val verticalAlignment = AlignmentParser.VERTICAL_FROM_STRING
      val alignmentVertical = JsonParser.readOptionalExpression(json, "alignment_vertical", verticalAlignment, alwaysValid, logger, null, GifImageSpec.TYPE_HELPER_ALIGNMENT_VERTICAL)
      val numberToDouble = ValueConverter.NUMBER_TO_DOUBLE
      val doubleHelper = TypeHelpers.TYPE_HELPER_DOUBLE
      // The default is passed both to the reader and through the Elvis operator, so alpha is never
      // null, whether the key is absent or the reader returns null.
      val alpha = JsonParser.readOptionalExpression(json, "alpha", numberToDouble, GifImageSpec.ALPHA_VALIDATOR, logger, GifImageSpec.ALPHA_DEFAULT_VALUE, doubleHelper)
        ?: GifImageSpec.ALPHA_DEFAULT_VALUE

      val aspectJson = json.optJSONObject("aspect")
      // Built only when "aspect" is a JSON object. A ParseFailure from its required "ratio" is
      // logged through logger and drops the aspect to null, without aborting the whole GIF parse.
      val aspect = if (aspectJson != null) {
        try {
          val aspectLogger = env.logger
          // ratio is read with readExpression, unlike the optional top-level readers, and checked
          // by AspectSpec.RATIO_VALIDATOR.
          AspectSpec(JsonParser.readExpression(aspectJson, "ratio", numberToDouble, AspectSpec.RATIO_VALIDATOR, aspectLogger, doubleHelper))
        } catch (e: ParseFailure) {
          logger.logError(e)
          null
        }
      } else {
        null
      }

      val background = JsonParser.readOptionalList(json, "background", JsonCreator.BACKGROUND, logger, env)
      val border = JsonParser.readOptional(json, "border", BorderSpec.CREATOR, logger, env) as BorderSpec?
      val numberToInt = ValueConverter.NUMBER_TO_INT
      val intHelper = TypeHelpers.TYPE_HELPER_INT
      // column_span has a validator but no default, so it stays null when absent. row_span below
      // follows the same pattern.
      val columnSpan = JsonParser.readOptionalExpression(json, "column_span", numberToInt, GifImageSpec.COLUMN_SPAN_VALIDATOR, logger, null, intHelper)
      val contentAlignmentHorizontal = JsonParser.readOptionalExpression(json, "content_alignment_horizontal", horizontalAlignment, alwaysValid, logger,
        GifImageSpec.CONTENT_ALIGNMENT_HORIZONTAL_DEFAULT_VALUE, GifImageSpec.TYPE_HELPER_CONTENT_ALIGNMENT_HORIZONTAL)
        ?: GifImageSpec.CONTENT_ALIGNMENT_HORIZONTAL_DEFAULT_VALUE
      val contentAlignmentVertical = JsonParser.readOptionalExpression(json, "content_alignment_vertical", verticalAlignment, alwaysValid, logger,
        GifImageSpec.CONTENT_ALIGNMENT_VERTICAL_DEFAULT_VALUE, GifImageSpec.TYPE_HELPER_CONTENT_ALIGNMENT_VERTICAL)
        ?: GifImageSpec.CONTENT_ALIGNMENT_VERTICAL_DEFAULT_VALUE
      val disappearActions = JsonParser.readOptionalList(json, "disappear_actions", DisappearActionSpec.CREATOR, logger, env)
      val doubletapActions = JsonParser.readOptionalList(json, "doubletap_actions", actionCreator, logger, env)
      val extensions = JsonParser.readOptionalList(json, "extensions", SpecCreator.EXTENSION, logger, env)
      val focus = JsonParser.readOptional(json, "focus", SpecCreator.FOCUS, logger, env) as FocusSpec?
      val gifUrl = JsonParser.readExpression(json, "gif_url", ValueConverter.STRING_TO_URI, alwaysValid, logger, TypeHelpers.TYPE_HELPER_URI)
      val sizeCreator = SizeSpecCreator.SIZE
      val height = JsonParser.readOptional(json, "height", sizeCreator, logger, env) as SizeSpec?
        ?: GifImageSpec.HEIGHT_DEFAULT_VALUE
      val asIs = JsonParser.AS_IS
      // id is copied through AS_IS with no conversion and is then cast to String?, so a non-string
      // JSON value would fail the cast.
      val id = JsonParser.readOptionalValue(json, "id", asIs, alwaysValid, logger) as String?

      val layoutProviderJson = json.optJSONObject("layout_provider")
      // Uses the same pattern as aspect: both variable names are optional strings, and a
      // ParseFailure while reading them is logged and yields a null provider.
      val layoutProvider = if (layoutProviderJson != null) {
        try {
          val providerLogger = env.logger
          val heightVariableName = JsonParser.readOptionalValue(layoutProviderJson, "height_variable_name", JsonParser.AS_IS, JsonParser.ALWAYS_VALID, providerLogger) as String?
          val widthVariableName = JsonParser.readOptionalValue(layoutProviderJson, "width_variable_name", JsonParser.AS_IS, JsonParser.ALWAYS_VALID, providerLogger) as String?
          LayoutProviderSpec(heightVariableName, widthVariableName)
        } catch (e: ParseFailure) {
          logger.logError(e)
          null
        }
      } else {
        null
      }

      val longtapActions = JsonParser.readOptionalList(json, "longtap_actions", actionCreator, logger, env)
      val insetsCreator = EdgeInsets.CREATOR
      val margins = JsonParser.readOptional(json, "margins", insetsCreator, logger, env) as EdgeInsets?
      val paddings = JsonParser.readOptional(json, "paddings", insetsCreator, logger, env) as EdgeInsets?
      val placeholderColor = JsonParser.readOptionalExpression(json, "placeholder_color", ValueConverter.STRING_TO_COLOR_INT, alwaysValid, logger,
        GifImageSpec.PLACEHOLDER_COLOR_DEFAULT_VALUE, TypeHelpers.TYPE_HELPER_COLOR)
        ?: GifImageSpec.PLACEHOLDER_COLOR_DEFAULT_VALUE
      val preloadRequired = JsonParser.readOptionalExpression(json, "preload_required", ValueConverter.ANY_TO_BOOLEAN, alwaysValid, logger,
        GifImageSpec.PRELOAD_REQUIRED_DEFAULT_VALUE, TypeHelpers.TYPE_HELPER_BOOLEAN)
        ?: GifImageSpec.PRELOAD_REQUIRED_DEFAULT_VALUE
      val stringHelper = TypeHelpers.TYPE_HELPER_STRING
      val validString = JsonParser.ALWAYS_VALID_STRING
      // preview and reuse_id keep raw strings through AS_IS with ALWAYS_VALID_STRING and have no
      // default.
      val preview = JsonParser.readOptionalExpression(json, "preview", asIs, validString, logger, null, stringHelper)
      val reuseId = JsonParser.readOptionalExpression(json, "reuse_id", asIs, validString, logger, null, stringHelper)
      val rowSpan = JsonParser.readOptionalExpression(json, "row_span", numberToInt, GifImageSpec.ROW_SPAN_VALIDATOR, logger, null, intHelper)
      val scale = JsonParser.readOptionalExpression(json, "scale", ScaleParser.FROM_STRING, alwaysValid, logger,
        GifImageSpec.SCALE_DEFAULT_VALUE, GifImageSpec.TYPE_HELPER_SCALE)
        ?: GifImageSpec.SCALE_DEFAULT_VALUE
      val selectedActions = JsonParser.readOptionalList(json, "selected_actions", ActionSpec.CREATOR, logger, env)
      val tooltips = JsonParser.readOptionalList(json, "tooltips", TooltipSpec.CREATOR, logger, env)
      val transform = JsonParser.readOptional(json, "transform", TransformSpec.CREATOR, logger, env) as TransformSpec?
      val transitionChange = JsonParser.readOptional(json, "transition_change", JsonCreator.TRANSITION_CHANGE, logger, env) as ChangeTransitionSpec?
      val appearanceCreator = JsonCreator.APPEARANCE_TRANSITION
      val transitionIn = JsonParser.readOptional(json, "transition_in", appearanceCreator, logger, env) as AppearanceTransitionSpec?
      val transitionOut = JsonParser.readOptional(json, "transition_out", appearanceCreator, logger, env) as AppearanceTransitionSpec?
      val transitionTriggers = JsonParser.readOptionalValueList(json, "transition_triggers", GifImageSpec.TRANSITION_TRIGGERS_VALIDATOR, logger)
      val variableTriggers = JsonParser.readOptionalList(json, "variable_triggers", VariableTriggerSpec.CREATOR, logger, env)
      val variables = JsonParser.readOptionalList(json, "variables", ItemCreator.VARIABLE, logger, env)
      val visibility = JsonParser.readOptionalExpression(json, "visibility", VisibilityParser.FROM_STRING, alwaysValid, logger,
        GifImageSpec.VISIBILITY_DEFAULT_VALUE, GifImageSpec.TYPE_HELPER_VISIBILITY)
        ?: GifImageSpec.VISIBILITY_DEFAULT_VALUE
      val visibilityActionCreator = VisibilityActionSpec.CREATOR
      val visibilityAction = JsonParser.readOptional(json, "visibility_action", visibilityActionCreator, logger, env) as VisibilityActionSpec?
      val visibilityActions = JsonParser.readOptionalList(json, "visibility_actions", visibilityActionCreator, logger, env)
      val width = JsonParser.readOptional(json, "width", sizeCreator, logger, env) as SizeSpec?
        ?: GifImageSpec.WIDTH_DEFAULT_VALUE

      // Arguments are positional and must follow the GifImageSpec constructor order exactly;
      // several neighbours share a type, so a swap would still compile.
      return GifImageSpec(accessibility, action, actionAnimation, actions, alignmentHorizontal, alignmentVertical, alpha, aspect,
        background, border, columnSpan, contentAlignmentHorizontal, contentAlignmentVertical, disappearActions, doubletapActions,
        extensions, focus, gifUrl, height, id, layoutProvider, longtapActions, margins, paddings, placeholderColor, preloadRequired,
        preview, reuseId, rowSpan, scale, selectedActions, tooltips, transform, transitionChange, transitionIn, transitionOut,
        transitionTriggers, variableTriggers, variables, visibility, visibilityAction, visibilityActions, width)
    }

    @JvmStatic
    fun insertTwo(first: Any?, second: Any?, array: Array<Any?>, index: Int): Array<Any?> {
      val result = arrayOfNulls<Any?>(array.size + 2)
      array.copyInto(result, 0, 0, index)
      array.copyInto(result, index + 2, index, array.size)
      result[index] = first
      result[index + 1] = second
      return result
    }

    @JvmStatic
    fun removeOne(index: Int, array: Array<Any?>): Array<Any?> {
      val result = arrayOfNulls<Any?>(array.size - 1)
      array.copyInto(result, 0, 0, index)
      array.copyInto(result, index, index + 1, array.size)
      return result
    }

    @JvmStatic
    fun removeTwo(index: Int, array: Array<Any?>): Array<Any?> {
      val result = arrayOfNulls<Any?>(array.size - 2)
      array.copyInto(result, 0, 0, index)
      array.copyInto(result, index, index + 2, array.size)
      return result
    }

    @JvmStatic
    fun findSpanStart(pos: Int, list: ArrayList<SpanMapping>): Int {
      var left = 0
      var right = list.size - 1

      while (left <= right) {
        // The unsigned shift halves the sum as if it were unsigned, so a sum that passes
        // Int.MAX_VALUE still gives a non-negative midpoint.
        val mid = (left + right).ushr(1)
        val cmp = when {
          list[mid].start > pos -> 1   // range starts after target → search left half
          list[mid].end <= pos -> -1   // range ends before target → search right half
          else -> 0       // start <= target < end  → range covers target
        }

        when {
          cmp < 0 -> left = mid + 1
          cmp > 0 -> right = mid - 1
          else -> return mid     // range covers target
        }
      }

      // Adding one before negating keeps "insert at 0" (-1) apart from "found at index 0" (0).
      // Callers recover the slot as -(result+1).
      return -(left + 1)        // insertion point
    }

    @JvmStatic
    fun findSpanEnd(pos: Int, list: ArrayList<SpanMapping>): Int {
      var left = 0
      var right = list.size - 1

      while (left <= right) {
        val mid = (left + right).ushr(1)
        val cmp = when {
          list[mid].mappedStart > pos -> 1   // range starts after target → search left half
          list[mid].mappedEnd <= pos -> -1   // range ends before target → search right half
          else -> 0       // mappedStart <= target < mappedEnd  → range covers target
        }

        when {
          cmp < 0 -> left = mid + 1
          cmp > 0 -> right = mid - 1
          else -> return mid     // range covers target
        }
      }

      return -(left + 1)
    }

    @JvmStatic
    fun regionEquals(offsetA: Int, offsetB: Int, byteCount: Int, a: ByteArray, b: ByteArray): Boolean {
      repeat(byteCount) { i ->
        if (a[offsetA + i] != b[offsetB + i]) return false
      }

      return true
    }

    @JvmStatic
    fun isTraceEnabled(): Boolean {
      try {
        if (isTagEnabledMethod == null) {
          return Trace.isEnabled()
        }
      } catch (e: NoSuchMethodError) {
      } catch (e: NoClassDefFoundError) {
      }

      // Fall back to the hidden Trace.isTagEnabled via reflection.
      return try {
        if (isTagEnabledMethod == null) {
          // The field and the method are looked up together. If either lookup throws,
          // isTagEnabledMethod stays null and the lookup is retried on the next call.
          traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
          isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", Long::class.javaPrimitiveType)
        }
        isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
      } catch (e: Exception) {
        // Exceptions thrown by isTagEnabled itself are surfaced: a RuntimeException cause is
        // rethrown as is, and any other cause is wrapped. Only reflection failures are logged at
        // verbose level and reported as false.
        if (e is InvocationTargetException) {
          val cause = e.cause
          if (cause is RuntimeException) {
            throw cause
          }
          throw RuntimeException(cause)
        }
        Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
        false
      }
    }

    @JvmStatic
    fun isInstantApp(context: Context): Boolean {
      return synchronized(ViewUtils::class.java) {
        val appContext = context.applicationContext

        if (sContext != null && sInstantAppCache != null && sContext === appContext) {
          return sInstantAppCache!!
        }

        // The cache is cleared before recomputing, so if the lookup below throws, the old answer
        // is not left paired with sContext.
        sInstantAppCache = null

        val isInstantApp = when {
          // On Oreo and later the PackageManager answers directly. Earlier releases count the app
          // as instant only when the supervisor runtime class loads through the caller's class
          // loader.
          VersionChecks.isAtLeastOreo() -> appContext.packageManager.isInstantApp

          else -> try {
            context.classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
            true
          } catch (e: ClassNotFoundException) {
            false
          }
        }

        sInstantAppCache = isInstantApp
        sContext = appContext

        sInstantAppCache!!
      }
    }

    // Alpha-beta search; positive scores favour the side selected by playsBlack.
    @JvmStatic
    fun searchBestMove(board: Board, depth: Int, alpha: Int, beta: Int, maximizing: Boolean, playsBlack: Boolean): Pair<Int, Move?> {
      // 100000 doubles as the win score and as the result for a minimizing side left without
      // moves.
      var score = 100000
      if (depth != 0 && !board.isGameOver) {
        val moveColor = if (if (maximizing) !playsBlack else playsBlack) PieceColor.WHITE else PieceColor.BLACK
        val moves = board.legalMoves(moveColor)
        if (moves.isEmpty()) {
          // A side with no legal moves loses: the maximizing side scores -100000 and the
          // minimizing side +100000, with no move returned.
          return Pair(if (maximizing) -100000 else score, null)
        }
        var currentAlpha = alpha
        var currentBeta = beta
        if (maximizing) {
          var best = Int.MIN_VALUE
          var bestMove: Move? = null
          // Moves are ordered before the search so that good candidates come first and the cutoffs
          // fire sooner; each side uses its own MoveComparator argument.
          for (move in moves.sortedWith(MoveComparator(3))) {
            // Each move is applied to a fresh copy, so sibling moves are all searched from the
            // same position.
            val next = board.copy()
            next.applyMove(move)
            // Whether the child maximizes depends on who is to move after applyMove. If the same
            // colour keeps the turn, the child is still searched for that side, while depth still
            // drops by one.
            val value = searchBestMove(next, depth - 1, currentAlpha, currentBeta, next.currentTurn == moveColor, playsBlack).first
            if (value > best) {
              best = value
              bestMove = move
            }
            currentAlpha = max(currentAlpha, value)
            // Once beta is at or below alpha, the remaining moves cannot change the parent's
            // choice, so the loop stops early.
            if (currentBeta <= currentAlpha) {
              break
            }
          }
          // best cannot stay at Int.MIN_VALUE here, because an empty move list returned earlier
          // and every score is far above it, so bestMove is set.
          return Pair(best, bestMove)
        }
        var best = Int.MAX_VALUE
        var bestMove: Move? = null
        for (move in moves.sortedWith(MoveComparator(4))) {
          val next = board.copy()
          next.applyMove(move)
          val value = searchBestMove(next, depth - 1, currentAlpha, currentBeta, next.currentTurn != moveColor, playsBlack).first
          if (value < best) {
            best = value
            bestMove = move
          }
          // The minimizing side tightens beta and uses the same cutoff rule, mirroring the
          // maximizing branch.
          currentBeta = min(currentBeta, value)
          if (currentBeta <= currentAlpha) {
            break
          }
        }
        return Pair(best, bestMove)
      }
      // Static evaluation: a win for the own colour keeps 100000 and a loss gives -100000. A
      // finished game with no winner falls through to the material count.
      val winner = board.winner
      val ownColor = if (playsBlack) PieceColor.BLACK else PieceColor.WHITE
      if (winner != null) {
        if (winner != ownColor) {
          score = -100000
        }
      } else {
        score = 0
        for (row in 0 until 8) {
          for (col in 0 until 8) {
            val piece = board.pieceAt(Square(row, col))
            if (piece != null) {
              val ownsPiece = piece.isWhite == (ownColor == PieceColor.WHITE)
              // Kings are worth 500 flat, and men are worth 100 plus 5 per row advanced. A white
              // man on row 6 scores 130, and a black man on row 1 scores 100+(7-1)*5 = 130.
              // Opponent pieces count negatively, so an own king against a white opponent man on
              // row 2 evaluates to 500-110 = 390.
              var value = if (piece.isKing) 500 else 100
              // Men gain value as they advance towards promotion.
              if (!piece.isKing) {
                value += if (piece.isWhite) row * 5 else (7 - row) * 5
              }
              if (!ownsPiece) {
                value = -value
              }
              score += value
            }
          }
        }
      }
      return Pair(score, null)
    }

    @JvmStatic
    fun loadViewSnapshot(view: View, target: ImageView) {
      val drawable = (view as? ImageView)?.drawable as? BitmapDrawable
      val bitmap = drawable?.bitmap

      if (bitmap != null) {
        target.setImageBitmap(bitmap)
      } else {
        val snapshotTask = SnapshotCallback(view, target)

        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
          snapshotTask.invoke()
        } else {
          // Until the view is laid out with no layout pending, the snapshot is deferred to the next
          // layout pass.
          view.addOnLayoutChangeListener(LayoutChangeRunner(0, snapshotTask))
        }
      }
    }

    @JvmStatic
    fun setImageChangeListener(view: View, callback: SnapshotCallback?) {
      if (view is LoadableImageView) {
        view.setImageChangeCallback(callback)
      } else if (view is ViewGroup) {
        var i = 0
        while (i < view.childCount) {
          // getChildAt returns null for indices outside the child list; this turns that case into
          // an IndexOutOfBoundsException.
          val child = view.getChildAt(i) ?: throw IndexOutOfBoundsException()
          i++
          setImageChangeListener(child, callback)
        }
      }
    }

    @JvmStatic
    fun createGhostView(view: View, sceneRoot: ViewGroup, transition: Transition, positions: IntArray): View {
      val existing = view.getTag(R.id.ghost_view)

      if (existing is View) {
        return existing // Return cached instance
      }

      val ghostView = ImageView(view.context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
      }

      loadViewSnapshot(view, ghostView)
      // Views added to an overlay are drawn but not measured or laid out by it, so the ghost is
      // fixed here to exactly the original view's size.
      ghostView.measure(
        View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY),
      )
      ghostView.layout(0, 0, view.width, view.height)

      val sceneRootLocation = IntArray(2)
      sceneRoot.getLocationOnScreen(sceneRootLocation)

      // Converts screen coordinates into sceneRoot coordinates. A view at screen (300, 800) in a
      // sceneRoot at (0, 200) is offset by 300 and 600.
      ghostView.offsetLeftAndRight(positions[0] - sceneRootLocation[0])
      ghostView.offsetTopAndBottom(positions[1] - sceneRootLocation[1])

      // The tag is set before the ghost is shown, so any later call finds this instance instead of
      // creating another.
      view.setTag(R.id.ghost_view, ghostView)

      val overlay = sceneRoot.overlay
      // The original is hidden before the ghost joins the overlay, so the two never draw at once.
      view.visibility = View.INVISIBLE
      overlay.add(ghostView)

      // OverlayCleanupListener receives the view, overlay and ghost so the ghost can be handled
      // when the transition reports events.
      transition.addListener(OverlayCleanupListener(view, overlay, ghostView, 2))
      // Image changes in the original's subtree are forwarded to the ghost through a
      // SnapshotCallback for the pair.
      setImageChangeListener(view, SnapshotCallback(view, ghostView))

      // If the ghost is not attached, the listeners just installed are removed at once. Otherwise
      // AttachStateCleanup is registered on the ghost with the original view.
      if (!ghostView.isAttachedToWindow) {
        setImageChangeListener(view, null)
      } else {
        ghostView.addOnAttachStateChangeListener(AttachStateCleanup(ghostView, 1, view))
      }

      return ghostView
    }

    @JvmStatic
    fun checkIndex(index: Int, list: List<*>) {
      val size = list.size
      if (index !in 0..<size) {
        throw IndexOutOfBoundsException("Index $index is out of bounds. The list has $size elements.")
      }
    }

    @JvmStatic
    fun checkRange(list: List<*>, fromIndex: Int, toIndex: Int) {
      val size = list.size
      if (fromIndex > toIndex) {
        throw IllegalArgumentException("Indices are out of order. fromIndex ($fromIndex) is greater than toIndex ($toIndex).")
      } else if (fromIndex < 0) {
        throw IndexOutOfBoundsException("fromIndex ($fromIndex) is less than 0.")
      } else if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is more than than the list size ($size)")
      }
    }

    @JvmStatic
    fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
      if ((offset or byteCount) < 0 || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
      }
    }

    @JvmStatic
    fun getFirstChild(group: ViewGroup): View = group.getChildAt(0) ?: throw IndexOutOfBoundsException("Index: 0, Size: ${group.childCount}")

    @JvmStatic
    fun runCoroutineSafely(coroutine: ScopedCoroutine, receiver: ScopedCoroutine, block: (Any?, Any?) -> Any?): Any? {
      val newState = try {
        block.invoke(receiver, coroutine)
      } catch (th: Throwable) {
        CompletedWithError(false, th)
      }

      var result: Any? = COROUTINE_SUSPENDED

      if (newState !== result) {
        // tryComplete decides the final state. If children are still running, the result stays
        // COROUTINE_SUSPENDED. If it ends in an error, the original cause is rethrown. Otherwise
        // the unboxed value is returned.
        val completedState = coroutine.tryComplete(newState)

        if (completedState !== CoroutineHelpers.COMPLETING_WAITING_CHILDREN) {
          if (completedState is CompletedWithError) {
            throw completedState.cause
          }
          result = CoroutineHelpers.unboxState(completedState)
        }
      }

      return result
    }

    @JvmStatic
    fun buildMessageChain(throwable: Throwable): String = buildString {
      var current: Throwable? = throwable
      do {
        append(current!!.message)
        current = current.cause
        if (current != null) appendLine()
      } while (current != null)
    }

    @JvmStatic
    fun countryCodePair(value: String): Pair<String, String> = "countryCode" to value

    @JvmStatic
    fun clampToSignedUnit(value: Double?): Float? {
      return if (value != null) t2_2.o(value.toFloat(), -1.0f, 1.0f) else null
    }

    @JvmStatic
    fun createAnimator(animation: AnimationSpec, appearing: Boolean, resolver: ValueResolver): BaseTransition? {
      val ordinal = (animation.name.evaluate(resolver) as AnimationName).ordinal
      var clampedValue: Float? = null
      var transition: BaseTransition? = null
      val endValue = animation.endValue
      val startValue = animation.startValue

      if (ordinal != 1) {
        if (ordinal != 2) {
          if (ordinal != 5) {
            // The fade takes startValue when appearing and endValue when disappearing, passing it
            // with bounds 0.0f and 1.0f to t2_2.o. A missing value uses 1.0f. These values are
            // cast to Double?, so they must evaluate to a Double or null.
            val value = if (appearing) {
              startValue?.evaluate(resolver) as Double?
            } else {
              endValue?.evaluate(resolver) as Double?
            }
            if (value != null) {
              clampedValue = t2_2.o(value.toFloat(), 0.0f, 1.0f)
            }
            val fade = FadeTransition(clampedValue ?: 1.0f)
            fade.setMode(if (!appearing) Visibility.MODE_OUT else Visibility.MODE_IN)
            transition = fade
          }
        } else {
          val value = if (appearing) {
            startValue?.evaluate(resolver) as Double?
          } else {
            endValue?.evaluate(resolver) as Double?
          }
          if (value != null) {
            // The scale value is passed to t2_2.j with 0.0f and defaults to 1.0f. The pivot is
            // fixed at 0.5, 0.5, the centre of the view.
            clampedValue = t2_2.j(value.toFloat(), 0.0f)
          }
          transition = ScaleTransition(clampedValue ?: 1.0f, 0.5f, 0.5f)
        }
      } else {
        // For a translate, from comes from startValue when appearing and endValue when
        // disappearing, with to taken from the other one. Only from accepts any Number; the to
        // side must be a Double. Missing ends default to -1.0f for from and 0.0f for to.
        val from = if (appearing) {
          if (startValue == null) null else clampToSignedUnit((startValue.evaluate(resolver) as Number).toDouble())
        } else {
          if (endValue == null) null else clampToSignedUnit((endValue.evaluate(resolver) as Number).toDouble())
        }
        val toValue = if (appearing) {
          endValue?.evaluate(resolver) as Double?
        } else {
          startValue?.evaluate(resolver) as Double?
        }
        val to = clampToSignedUnit(toValue)
        transition = TranslateTransition(from ?: -1.0f, to ?: 0.0f)
      }

      return transition
    }

    @JvmStatic
    fun getDataStore(context: Context, id: String): DataStore<Preferences> {
      val stores = StoreCache.STORES
      var store = stores.get(id)
      if (store == null) {
        store = DataStoreFactory.create(PreferencesSerializer.INSTANCE, null, emptyList(),
          CoroutineScope(M1.Q(Dispatchers.IO, SupervisorJob())), StoreFileProvider(context, id, 0))
        stores.put(id, store)
      }
      return store as DataStore<Preferences>
    }

    @JvmStatic
    @Throws(IOException::class)
    fun handshakeFromSession(session: SSLSession): TlsHandshake {
      val empty = emptyList<Certificate>()
      val cipherSuite = checkNotNull(session.cipherSuite) { "cipherSuite == null" }
      if (cipherSuite == "TLS_NULL_WITH_NULL_NULL" || cipherSuite == "SSL_NULL_WITH_NULL_NULL") {
        throw IOException("cipherSuite == $cipherSuite")
      }
      // The suite name is looked up before the protocol is read, so an unknown suite is handled by
      // CipherSuiteInfo.lookup before any protocol check.
      val suite = CipherSuiteInfo.lookup(cipherSuite)
      val protocol = checkNotNull(session.protocol) { "tlsVersion == null" }
      if ("NONE" == protocol) {
        throw IOException("tlsVersion == NONE")
      }
      val tlsVersion = TlsVersionParser.parse(protocol)
      // An unverified peer is not an error here: SSLPeerUnverifiedException and a null array both
      // give an empty peer list.
      val peerCertificates = try {
        val certificates = session.peerCertificates
        if (certificates != null) ImmutableLists.of(*certificates) else empty
      } catch (e: SSLPeerUnverifiedException) {
        empty
      }
      val localCertificates = session.localCertificates
      // Null local certificates also become an empty list. The peer list is handed over as a
      // lambda, but it has already been computed above.
      return TlsHandshake(tlsVersion, suite,
        if (localCertificates != null) ImmutableLists.of(*localCertificates) else empty) { peerCertificates }
    }

    // Extracts the 5-bit slot index at the given shift.
    @JvmStatic
    fun indexSegment(bits: Int, shift: Int): Int {
      // With bits 416 (13 shl 5), shift 5 gives 13 and shift 0 gives 0, since the mask keeps only
      // the lowest five bits after shifting.
      return (bits shr shift) and 0x1f
    }

    @JvmStatic
    fun sameValue(first: Int, second: Int): Boolean {
      return first == second
    }

    @JvmStatic
    fun textDirectionName(direction: Int): String {
      return when {
        sameValue(direction, 1) -> "Ltr"
        sameValue(direction, 2) -> "Rtl"
        sameValue(direction, 3) -> "Content"
        sameValue(direction, 4) -> "ContentOrLtr"
        sameValue(direction, 5) -> "ContentOrRtl"
        sameValue(direction, Int.MIN_VALUE) -> "Unspecified"
        else -> "Invalid"
      }
    }

    @JvmStatic
    fun sameEdgeInsets(first: EdgeInsets?, second: EdgeInsets?): Boolean {
      if (first == null && second == null) return true

      return U1_2.r(first?.left, second?.left) && U1_2.r(first?.top, second?.top) && U1_2.r(first?.right, second?.right) &&
        U1_2.r(first?.bottom, second?.bottom) && U1_2.r(first?.start, second?.start) && U1_2.r(first?.end, second?.end)
    }

    @JvmStatic
    fun isFullyResolvedEdgeInsets(insets: EdgeInsets?): Boolean {
      if (insets == null) return true

      return U1_2.F(insets.left) && U1_2.F(insets.top) && U1_2.F(insets.right) && U1_2.F(insets.bottom) && U1_2.G(insets.start) && U1_2.G(insets.end)
    }

    @JvmStatic
    fun sameStroke(first: StrokeValue?, second: StrokeValue?): Boolean {
      if (first == null && second == null) return true

      return U1_2.r(first?.color, second?.color) && U1_2.r(first?.width, second?.width) && U1_2.r(first?.unit, second?.unit)
    }

    @JvmStatic
    fun isFullyResolvedStroke(stroke: StrokeValue?): Boolean {
      if (stroke == null) return true

      return U1_2.F(stroke.color) && U1_2.F(stroke.width) && U1_2.F(stroke.unit)
    }

    @JvmStatic
    fun sameFixedSize(first: FixedSizeValue?, second: FixedSizeValue?): Boolean {
      if (first == null && second == null) return true

      return U1_2.r(first?.value, second?.value) && U1_2.r(first?.unit, second?.unit)
    }

    @JvmStatic
    fun isFullyResolvedFixedSize(size: FixedSizeValue?): Boolean {
      if (size == null) return true

      return U1_2.F(size.value) && U1_2.F(size.unit)
    }

    @JvmStatic
    fun sameDimension(first: DimensionValue?, second: DimensionValue?): Boolean {
      if (first == null && second == null) return true

      return U1_2.r(first?.unit, second?.unit) && U1_2.r(first?.value, second?.value)
    }

    @JvmStatic
    fun isFullyResolvedSize(size: SizeSpec?): Boolean = when (size) {
      null -> true

      is FixedSize -> U1_2.F(size.value.value) && U1_2.F(size.value.unit)

      is MatchParentSize -> U1_2.G(size.value.weight)

      is WrapContentSize -> (U1_2.G(size.value.constrained) && U1_2.G(size.value.minSize?.value) && U1_2.G(size.value.minSize?.unit) &&
        U1_2.G(size.value.maxSize?.value) && U1_2.G(size.value.maxSize?.unit))

      else -> throw NoWhenBranchMatchedException()
    }

    @JvmStatic
    fun sameBackground(first: BackgroundSpec?, second: BackgroundSpec?): Boolean {
      when (first) {
        null -> {
          return second == null
        }

        is SolidBackground -> {
          if (second !is SolidBackground) return false

          return U1_2.r(first.value.color, second.value.color)
        }

        is ImageBackground -> {
          val image = first.value
          // Null filter lists are treated as empty, so a null list and an empty list compare
          // equal.
          val filters = image.filters ?: emptyList()

          if (second is ImageBackground) {
            val other = second.value

            if (!U1_2.r(image.alpha, other.alpha) || !U1_2.r(image.contentAlignmentHorizontal, other.contentAlignmentHorizontal) ||
              !U1_2.r(image.contentAlignmentVertical, other.contentAlignmentVertical)) {
              return false
            }

            val otherFilters = other.filters ?: emptyList()

            // Filters are compared pairwise by position, so the same filters in a different order
            // do not match.
            if (filters.size != otherFilters.size) {
              return false
            }

            for ((i, item) in filters.withIndex()) {
              if (!sameFilter(item, otherFilters[i])) return false
            }

            return (U1_2.r(image.imageUrl, other.imageUrl) && U1_2.r(image.preloadRequired, other.preloadRequired) && U1_2.r(image.scale, other.scale))
          } else {
            return false
          }
        }

        is LinearGradientBackground -> {
          if (second !is LinearGradientBackground) {
            return false
          }

          // Linear gradients match on angle through U1_2.r and on the colour list through U1_2.s.
          if (!U1_2.r(first.value.angle, second.value.angle) || !U1_2.s(first.value.colors, second.value.colors)) return false

          return true
        }

        is RadialGradientBackground -> {
          if (second !is RadialGradientBackground) return false

          val gradient = first.value
          val other = second.value
          val radius = gradient.radius
          val otherRadius = other.radius

          // Centres and colours are checked before the radius, and any mismatch there ends the
          // comparison.
          if (!sameRadialCenter(gradient.centerX, other.centerX) || !sameRadialCenter(gradient.centerY, other.centerY) || !U1_2.s(gradient.colors, other.colors)) {
            return false
          }

          // A null radius matches only another null radius. Otherwise the radius kinds must agree,
          // and fixed radii compare both unit and value.
          if (radius == null) {
            if (otherRadius != null) {
              return false
            }
          } else {
            when (radius) {
              is FixedRadialRadius -> {
                if (otherRadius !is FixedRadialRadius || !U1_2.r(radius.value.unit, otherRadius.value.unit) || !U1_2.r(radius.value.value, otherRadius.value.value)) {
                  return false
                }
              }

              is RelativeRadialRadius -> {
                if (otherRadius !is RelativeRadialRadius || !U1_2.r(radius.value.value, otherRadius.value.value)) {
                  return false
                }
              }

              else -> throw NoWhenBranchMatchedException()
            }
          }

          return true
        }

        is NinePatchBackground -> {
          if (second !is NinePatchBackground) return false

          val ninePatch = first.value
          val other = second.value

          if (!U1_2.r(ninePatch.imageUrl, other.imageUrl)) return false

          // Insets are compared only when at least one side has them. If just one does, each of
          // its edges reaches U1_2.r against null.
          if (ninePatch.insets != null || other.insets != null) {
            return U1_2.r(ninePatch.insets?.left, other.insets?.left) && U1_2.r(ninePatch.insets?.top, other.insets?.top) &&
              U1_2.r(ninePatch.insets?.right, other.insets?.right) && U1_2.r(ninePatch.insets?.bottom, other.insets?.bottom)
          }

          return true
        }

        else -> throw NoWhenBranchMatchedException()
      }
    }

    @JvmStatic
    fun sameSize(first: SizeSpec?, second: SizeSpec?): Boolean {
      if (first == null) return second == null

      when (first) {
        is FixedSize -> {
          if (second !is FixedSize) return false
          if (!U1_2.r(first.value.value, second.value.value) || !U1_2.r(first.value.unit, second.value.unit)) return false
        }

        is MatchParentSize -> if (second !is MatchParentSize || !U1_2.r(first.value.weight, second.value.weight)) return false

        is WrapContentSize -> {
          if (second !is WrapContentSize) return false
          if (!U1_2.r(first.value.constrained, second.value.constrained)) return false
          if (!U1_2.r(first.value.minSize?.value, second.value.minSize?.value)) return false
          if (!U1_2.r(first.value.minSize?.unit, second.value.minSize?.unit)) return false
          if (!U1_2.r(first.value.maxSize?.value, second.value.maxSize?.value)) return false
          if (!U1_2.r(first.value.maxSize?.unit, second.value.maxSize?.unit)) return false
        }

        else -> throw NoWhenBranchMatchedException()
      }

      return true
    }

    @JvmStatic
    fun sameFilter(first: FilterSpec?, second: FilterSpec?): Boolean {
      when (first) {
        null -> return second == null
        is MirrorFilter -> return second is MirrorFilter
        is BlurFilter -> if (second !is BlurFilter || !U1_2.r(first.value.radius, second.value.radius)) return false
        else -> throw NoWhenBranchMatchedException()
      }

      return true
    }

    @JvmStatic
    fun sameRadialCenter(first: RadialCenter?, second: RadialCenter?): Boolean {
      if (first == null) return second == null

      when (first) {
        is FixedRadialCenter -> {
          if (second !is FixedRadialCenter || !U1_2.r(first.value.unit, second.value.unit) || !U1_2.r(first.value.value, second.value.value)) return false
        }

        is RelativeRadialCenter -> if (second !is RelativeRadialCenter || !U1_2.r(first.value.value, second.value.value)) return false

        else -> throw NoWhenBranchMatchedException()
      }

      return true
    }

    @JvmStatic
    fun samePivot(first: PivotSpec?, second: PivotSpec?): Boolean {
      if (first == null) {
        return second == null
      }

      when (first) {
        is FixedPivot -> {
          if (second !is FixedPivot || !U1_2.r(first.value.value, second.value.value) || !U1_2.r(first.value.unit, second.value.unit)) return false
        }

        is PercentagePivot -> if (second !is PercentagePivot || !U1_2.r(first.value.value, second.value.value)) return false

        else -> throw NoWhenBranchMatchedException()
      }

      return true
    }

    @JvmStatic
    fun isFullyResolvedPivot(pivot: PivotSpec?): Boolean = when (pivot) {
      null -> true

      is FixedPivot -> U1_2.G(pivot.value.unit) && U1_2.G(pivot.value.value)

      is PercentagePivot -> U1_2.F(pivot.value.value)

      else -> throw NoWhenBranchMatchedException()
    }

    @JvmStatic
    fun sameShapeDrawable(first: ShapeDrawableSpec?, second: ShapeDrawableSpec?): Boolean {
      if (first == null) return second == null
      if (second !is ShapeDrawableSpec) return false
      if (!U1_2.r(first.value.color, second.value.color)) return false

      when (first.value.shape) {
        null -> if (second.value.shape != null) return false
        is RoundedRectangleShape -> {
          if (second.value.shape !is RoundedRectangleShape) return false

          // shape is read again from the property, so it is cast explicitly instead of relying on
          // a smart cast.
          val shape = (first.value.shape as RoundedRectangleShape).value
          val other = (second.value.shape as RoundedRectangleShape).value

          if (!U1_2.r(shape.backgroundColor, other.backgroundColor) || !sameStroke(shape.stroke, other.stroke) ||
            !sameFixedSize(shape.itemWidth, other.itemWidth) || !sameFixedSize(shape.itemHeight, other.itemHeight) ||
            !sameFixedSize(shape.cornerRadius, other.cornerRadius)) return false
        }

        is CircleShape -> {
          if (second.value.shape !is CircleShape) return false

          val shape = (first.value.shape as CircleShape).value
          val other = (second.value.shape as CircleShape).value

          if (!U1_2.r(shape.backgroundColor, other.backgroundColor) || !sameStroke(shape.stroke, other.stroke) || !sameFixedSize(shape.radius, other.radius)) return false
        }

        else -> throw NoWhenBranchMatchedException()
      }

      // The drawable's own stroke is compared only after the shape, separately from the stroke
      // inside the shape.
      if (!sameStroke(first.value.stroke, second.value.stroke)) return false

      return true
    }

    @JvmStatic
    fun isFullyResolvedShapeDrawable(drawable: ShapeDrawableSpec?): Boolean {
      if (drawable == null) return true

      val spec = drawable.value

      if (!U1_2.F(spec.color)) return false

      when (spec.shape) {
        null -> {}
        is RoundedRectangleShape -> {
          val shape = (spec.shape as RoundedRectangleShape).value

          if (!U1_2.G(shape.backgroundColor) || !isFullyResolvedStroke(shape.stroke) || !isFullyResolvedFixedSize(shape.itemWidth) ||
            !isFullyResolvedFixedSize(shape.itemHeight) || !isFullyResolvedFixedSize(shape.cornerRadius)) return false
        }

        is CircleShape -> {
          val shape = (spec.shape as CircleShape).value

          // The explicit null check on stroke gives the same result as calling
          // isFullyResolvedStroke directly, which already accepts null.
          if (!U1_2.G(shape.backgroundColor) || (shape.stroke != null && !isFullyResolvedStroke(shape.stroke)) || !isFullyResolvedFixedSize(shape.radius)) return false
        }

        else -> throw NoWhenBranchMatchedException()
      }

      return isFullyResolvedStroke(spec.stroke)
    }

    @JvmStatic
    fun isFullyResolvedRadialCenter(center: RadialCenter?): Boolean {
      if (center == null) return true

      return when (center) {
        is FixedRadialCenter -> U1_2.F(center.value.unit) && U1_2.F(center.value.value)

        is RelativeRadialCenter -> U1_2.F(center.value.value)

        else -> throw NoWhenBranchMatchedException()
      }
    }

    @JvmStatic
    fun isFullyResolvedFilter(filter: FilterSpec?): Boolean = when (filter) {
      null -> true

      is MirrorFilter -> true

      is BlurFilter -> U1_2.F(filter.value.radius)

      else -> throw NoWhenBranchMatchedException()
    }

    @JvmStatic
    fun isFullyResolvedBackground(background: BackgroundSpec?): Boolean = when (background) {
      null -> true

      is SolidBackground -> U1_2.F(background.value.color)

      is ImageBackground -> U1_2.F(background.value.alpha) && U1_2.F(background.value.contentAlignmentHorizontal) &&
        U1_2.F(background.value.contentAlignmentVertical) && background.value.filters?.all { isFullyResolvedFilter(it) } ?: true &&
        U1_2.F(background.value.imageUrl) && U1_2.F(background.value.preloadRequired) && U1_2.F(background.value.scale)

      is LinearGradientBackground -> U1_2.F(background.value.angle) && background.value.colors is ConstantListExpression

      is RadialGradientBackground -> {
        isFullyResolvedRadialCenter(background.value.centerX) &&
        isFullyResolvedRadialCenter(background.value.centerY) &&
        background.value.colors is ConstantListExpression &&
        when (background.value.radius) {
          null -> true

          is FixedRadialRadius -> {
            val radius = background.value.radius

            U1_2.F((radius as FixedRadialRadius).value.unit) && U1_2.F((background.value.radius as FixedRadialRadius).value.value)
          }

          is RelativeRadialRadius -> U1_2.F((background.value.radius as RelativeRadialRadius).value.value)

          else -> throw NoWhenBranchMatchedException()
        }
      }

      is NinePatchBackground -> U1_2.F(background.value.imageUrl) &&
        background.value.insets?.let { U1_2.F(it.left) && U1_2.F(it.top) && U1_2.F(it.right) && U1_2.F(it.bottom) } ?: true

      else -> throw NoWhenBranchMatchedException()
    }
  }
}
