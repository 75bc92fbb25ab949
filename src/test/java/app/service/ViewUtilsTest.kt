/*
 * Tests static helpers reached through ViewUtils' companion, imported as V. They cover minimax
 * move search, size and client types, JSON-only coders and GIF spec parsing. They also cover array
 * and span utilities, view snapshots and ghost views, coroutine and animator helpers, data store
 * caching, TLS handshake mapping, and equality and resolution checks on layout schema values. Each
 * test builds small inputs and compares exact outputs, so the expected values double as worked
 * examples. Robolectric supplies real views and shadows such as ShadowTrace.
 */
package app.service

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.*
import androidx.appcompat.widget.k1_2
import androidx.transition.Fade
import api.*
import app.drawing.LoadableImageView
import app.game.*
import app.service.ViewUtils.Companion as V
import encoding.OutputSink
import expressions.*
import features.Feature
import java.io.IOException
import java.lang.reflect.Proxy
import javax.net.ssl.*
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.*
import kotlinx.serialization.*
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.*
import kotlinx.serialization.json.*
import kotlinx.serialization.modules.EmptySerializersModule
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowTrace
import parsing.ParseContext
import schema.*
import schema.AnimationName.*
import scopes.ScopedCoroutine
import shapes.*
import text.SpanMapping
import transitions.*

@RunWith(RobolectricTestRunner::class)
class ViewUtilsTest {
  private val context = org.robolectric.RuntimeEnvironment.getApplication()
  private val plainView = View(context)

  // Built as ViewUtils(12) and also an ApiClient. buildClient returns the instance itself so that
  // createClient can be checked for identity, and its codec methods return fixed values.
  class Client12 : ViewUtils(12), ApiClient {
    override fun buildClient(c: Context, l: Looper, s: k1_2, o: Any?, cb: ConnectionCallbacks, f: ConnectionFailedListener) = this
    override fun consume(v: String) {}
    override fun write(v: Int, s: OutputSink) = 0
    override fun decodeUtf8(b: ByteArray, i: Int, n: Int) = ""
    override fun encodeUtf8(o: Int, n: Int, t: String, b: ByteArray) = 0
  }

  // Builds an empty board where the first listed square holds a white man and the rest hold black
  // men, optionally marking Black as the winner. It then searches with the widest alpha-beta
  // window and returns the score paired with the best move, or null.
  private fun search(vararg at: Pair<Int, Int>, depth: Int = 2, max: Boolean = true, black: Boolean = false, won: Boolean = false) =
    V.searchBestMove(GameState().apply {
      pieces = Array(8) { arrayOfNulls(8) }
      for ((i, p) in at.withIndex()) pieces[p.first][p.second] = Piece(i == 0, false)
      if (won) winner = Side.BLACK.also { isGameOver = true }
    }, depth, Int.MIN_VALUE, Int.MAX_VALUE, max, black)

  @Test
  fun searchBestMove() {
    // White on (2,1) can jump the only black man on (3,2), so the score is the winning 100000 and
    // the capture list holds (3,2).
    val win = search(2 to 1, 3 to 2)
    assertEquals(100000 to listOf(Position(3, 2)), win.first to win.second!!.captures)
    assertEquals(Position(3, 4), search(2 to 3, 4 to 1).second!!.target)
    // The white man on (2,1) is stuck: (3,0) and (3,2) are occupied, the jump over (3,0) leaves
    // the board, and the jump over (3,2) lands on the occupied (4,3).
    val blocked = arrayOf(2 to 1, 3 to 0, 3 to 2, 4 to 3)
    // Depth 0 returns the static evaluation, -245, with no move. At depth 2 the maximizing side
    // without moves scores -100000.
    assertEquals(-245 to null, search(*blocked, depth = 0))
    assertEquals(-100000 to null, search(*blocked))
    // Searching as Black, either minimizing or on a board already won by Black, scores 100000 with
    // no move.
    assertEquals(100000 to null, search(*blocked, max = false, black = true))
    assertEquals(100000 to null, search(*blocked, black = true, won = true))
  }

  @Test
  fun sizesAndClients() {
    // RoundedRectSize(3, 4, 1) reports 3 by 4, and CircleSize(2) reports 4 by 4, twice its
    // argument.
    assertEquals(listOf(3f, 4f, 4f, 4f), listOf(RoundedRectSize(3f, 4f, 1f), CircleSize(2f)).flatMap { listOf(it.getWidth(), it.getHeight()) })
    val client = Client12()
    // toString gives the simple class name, and hashCode gives that name's hash.
    assertEquals("Client12" to "Client12".hashCode(), client.toString() to client.hashCode())
    fun ViewUtils.create() = createClient(context, Looper.getMainLooper(), k1_2(), null, object : ConnectionCallbacks {}, object : ConnectionFailedListener {})
    assertSame(client, client.create())
    // CircleSize is not an ApiClient, and createClient on it throws UnsupportedOperationException.
    throws<UnsupportedOperationException> { CircleSize(1f).create() }
    assertTrue(client.supports(Feature()))
  }

  @Test
  fun jsonCodersOnly() {
    // A probe serializer that encodes and decodes only through the helpers. Both work inside the
    // Json format, while the bare AbstractEncoder and AbstractDecoder below are rejected with
    // IllegalStateException.
    val probe = object : KSerializer<Any> {
      override val descriptor = JsonNull.serializer().descriptor
      override fun serialize(encoder: Encoder, value: Any) = V.requireJsonEncoder(encoder)
      override fun deserialize(decoder: Decoder) = V.requireJsonDecoder(decoder).decodeJsonElement()
    }
    assertEquals("[1]", Json.decodeFromString(probe, "[1]").toString())
    Json.encodeToString(probe, 1)
    throws<IllegalStateException> { V.requireJsonEncoder(object : AbstractEncoder() { override val serializersModule = EmptySerializersModule() }) }
    throws<IllegalStateException> {
      V.requireJsonDecoder(object : AbstractDecoder() {
        override val serializersModule = EmptySerializersModule()
        override fun decodeElementIndex(descriptor: SerialDescriptor) = 0
      })
    }
  }

  @Test
  fun parseGifImage() {
    val errors = ArrayList<Any>()
    val gif = V.parseGifImage(ParseContext { errors.add(it) }, JSONObject("""{"gif_url":"a.gif","alpha":0.5,"aspect":{"ratio":-1},
      "background":[{"type":"solid","color":"#ff0000"}],"width":{"type":"fixed","value":40}}"""))
    // "#ff0000" parses to the ARGB int -65536 (full alpha), and scale defaults to "fill". Height
    // is the shared default instance, and the invalid aspect ratio becomes null with one error
    // reported.
    assertEquals(listOf("a.gif", 0.5, -65536, 40L, "fill", true, null, 1), listOf(gif.gifUrl.value.toString(), gif.alpha.value,
      (gif.background!![0] as SolidBackground).color.value, (gif.width as FixedSize).value.value.value, gif.scale.value,
      gif.height === GifImageSpec.HEIGHT_DEFAULT_VALUE, gif.aspect, errors.size))
  }

  @Test
  fun helpers() {
    val abcd = arrayOf<Any?>("a", "b", "c", "d")
    // insertTwo places 1 and 2 at index 1, removeOne drops index 1, and removeTwo drops indices 1
    // and 2.
    assertArrayEquals(arrayOf("a", 1, 2, "b", "c", "d"), V.insertTwo(1, 2, abcd, 1))
    assertArrayEquals(arrayOf("a", "c", "d"), V.removeOne(1, abcd))
    assertArrayEquals(arrayOf("a", "d"), V.removeTwo(1, abcd))
    val spans = arrayListOf(SpanMapping(0, 3, 10, 13), SpanMapping(6, 9, 20, 23))
    // The spans map 0..3 to 10..13 and 6..9 to 20..23. Offset 7 is in span 1, and offset 4 falls
    // between spans, giving -(1) - 1 = -2. End 12 is in span 0, and 30 lies past both spans,
    // giving -3.
    assertEquals(listOf(1, -2, 0, -3), listOf(V.findSpanStart(7, spans), V.findSpanStart(4, spans), V.findSpanEnd(12, spans), V.findSpanEnd(30, spans)))
    val bytes = byteArrayOf(5, 6, 5)
    // Arguments read as first offset, second offset and length. Byte 2 against byte 0 compares 5
    // with 5, while bytes 1..2 against 0..1 compare 6,5 with 5,6.
    assertEquals(true to false, V.regionEquals(2, 0, 1, bytes, bytes) to V.regionEquals(1, 0, 2, bytes, bytes))
    // A range from 1 to 1 on a one-element list is accepted. A start after the end gives
    // IllegalArgumentException and an end past the size gives IndexOutOfBoundsException. Offset 8
    // plus count 3 exceeds length 10.
    V.checkRange(listOf(1), 1, 1)
    throws<IndexOutOfBoundsException> { V.checkIndex(2, listOf(1, 2)) }
    throws<IllegalArgumentException> { V.checkRange(listOf(1), 2, 1) }
    throws<IndexOutOfBoundsException> { V.checkRange(listOf(1), 0, 2) }
    throws<ArrayIndexOutOfBoundsException> { V.checkOffsetAndCount(10, 8, 3) }
    val group = FrameLayout(context)
    // An empty group throws instead of returning a null child.
    throws<IndexOutOfBoundsException> { V.getFirstChild(group) }
    group.addView(plainView)
    assertSame(plainView, V.getFirstChild(group))
    assertEquals(3, V.indexSegment(0b1100000, 5))
    // Value 2 is named Rtl and Int.MIN_VALUE Unspecified; an unknown value such as 9 gives
    // Invalid.
    assertEquals(listOf("Rtl", "Unspecified", "Invalid"), listOf(2, Int.MIN_VALUE, 9).map { V.textDirectionName(it) })
    ShadowTrace.setEnabled(true)
    assertTrue(V.isTraceEnabled())
    ShadowTrace.setEnabled(false)
    assertFalse(V.isTraceEnabled())
    assertFalse(V.isInstantApp(context))
    // Once the cache is set, the application context reports true. A wrapper that returns itself
    // as its application context still reports false.
    V.sInstantAppCache = true
    assertTrue(V.isInstantApp(context))
    assertFalse(V.isInstantApp(object : ContextWrapper(context) { override fun getApplicationContext() = this }))
  }

  private inline fun <reified T : Throwable> throws(noinline block: () -> Unit) = assertThrows(T::class.java, block)

  // Width of the bitmap shown, or null when the view shows no BitmapDrawable.
  private fun ImageView.shown() = (drawable as BitmapDrawable?)?.bitmap?.width

  @Test
  fun snapshotsAndGhost() {
    val target = ImageView(context)
    fun bitmap(size: Int) = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    // A snapshot from an ImageView copies its 4x4 bitmap at once. A plain view that has not been
    // laid out gives nothing until its 5x5 layout, which then yields a 5-wide snapshot.
    V.loadViewSnapshot(ImageView(context).apply { setImageBitmap(bitmap(4)) }, target)
    val later = ImageView(context).also { V.loadViewSnapshot(plainView, it) }
    assertEquals(4 to null, target.shown() to later.shown())
    plainView.layout(0, 0, 5, 5)
    assertEquals(5, later.shown())
    val image = LoadableImageView(context)
    val source = FrameLayout(context).apply { addView(image); layout(0, 0, 8, 6) }
    // Changing the inner image's bitmap takes a new snapshot of the whole 8x6 source into the
    // target.
    V.setImageChangeListener(source, SnapshotCallback(source, target))
    image.setImageBitmap(bitmap(1))
    assertEquals(8, target.shown())
    val root = FrameLayout(context)
    // A second call with the same source and root returns the same ghost. The ghost sits at (3,2)
    // with the source's size and is attached, while the source is hidden.
    val ghost = V.createGhostView(source, root, Fade(), intArrayOf(3, 2))
    assertSame(ghost, V.createGhostView(source, root, Fade(), intArrayOf(3, 2)))
    assertEquals(listOf(3, 2, 8, 6, View.INVISIBLE, true), listOf(ghost.left, ghost.top, ghost.width, ghost.height, source.visibility, ghost.parent != null))
  }

  // Runs a suspend block through runCoroutineSafely, with a ScopedCoroutine that resumes the
  // caller. The value comes back at once, or after a suspension such as delay.
  private suspend fun scoped(block: suspend CoroutineScope.() -> Int): Any? = suspendCoroutineUninterceptedOrReturn { cont ->
    val coroutine = ScopedCoroutine(cont.context, cont)
    V.runCoroutineSafely(coroutine, coroutine, block as (Any?, Any?) -> Any?)
  }

  @Test
  fun coroutinesAndAnimators() = runBlocking {
    assertEquals(listOf(1, 2), listOf(scoped { 1 }, scoped { delay(1); 2 }))
    // An error thrown inside the block reaches the awaiting caller as IllegalStateException.
    throws<IllegalStateException> { runBlocking { scoped { error("x") } } }
    // Each message in the cause chain goes on its own line, and a null message is printed as
    // "null".
    assertEquals("a\nb\nnull", V.buildMessageChain(Exception("a", Exception("b", Exception()))))
    assertEquals("countryCode" to "RU", V.countryCodePair("RU"))
    // Values are clamped into -1..1, and null stays null.
    assertEquals(listOf(-1f, 0.5f, null), listOf(-3.0, 0.5, null).map { V.clampToSignedUnit(it) })
    fun animator(n: AnimationName, start: Expression?, appearing: Boolean) = V.createAnimator(AnimationSpec(Expression(n), start, null), appearing) { 0.3 }
    // The variable start expression is resolved through the lambda to 0.3. An appearing fade
    // reports mode 1.
    val fade = animator(FADE, Expression(null, "v"), true) as FadeTransition
    assertEquals(0.3f to 1, fade.alpha to fade.mode)
    // A constant scale of -1 comes out as 0.
    assertEquals(0f, (animator(SCALE, Expression(-1.0), true) as ScaleTransition).scale)
    // A disappearing translate with 0.5 yields from -1 and to 0.5.
    assertEquals(-1f to 0.5f, (animator(TRANSLATE, Expression(0.5), false) as TranslateTransition).run { from to to })
    assertNull(animator(NO_ANIMATION, null, true))
  }

  @Test
  fun dataStoreAndHandshake() {
    // Data stores are cached by name: "a" twice gives the same instance, while "b" gives another.
    assertEquals(listOf(true, false), listOf("a", "b").map { V.getDataStore(context, it) === V.getDataStore(context, "a") })
    // A proxy SSLSession that answers only the cipher suite and protocol. It throws
    // SSLPeerUnverifiedException for peer certificates and returns null for every other method.
    fun session(suite: String, tls: String) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SSLSession::class.java)) { _, method, _ ->
      when (method.name) {
        "getCipherSuite" -> suite
        "getProtocol" -> tls
        "getPeerCertificates" -> throw SSLPeerUnverifiedException("none")
        else -> null
      }
    } as SSLSession
    val rc4 = "RSA_WITH_RC4_128_MD5"
    // The SSL_ prefix is reported under its TLS_ name. Unverified peers and absent local
    // certificates both become empty lists.
    val handshake = V.handshakeFromSession(session("SSL_$rc4", "TLSv1.2"))
    assertEquals(listOf("TLS_$rc4", "TLSv1.2"), listOf(handshake.cipherSuite.javaName, handshake.tlsVersion))
    assertEquals(emptyList<Any>(), handshake.peerCertificates + handshake.localCertificates)
    // The null cipher suite and the protocol "NONE" are both rejected with IOException.
    throws<IOException> { V.handshakeFromSession(session("TLS_NULL_WITH_NULL_NULL", "TLSv1.2")) }
    throws<IOException> { V.handshakeFromSession(session("TLS_$rc4", "NONE")) }
  }

  @Test
  fun resolvedChecks() {
    // x is a variable expression, so any value built on it counts as unresolved. one and dp are
    // constants.
    val x = Expression(null, "x")
    val dp = Expression("dp")
    val one = Expression(1L)
    val fixed = FixedSizeValue(one, dp)
    val open = FixedSizeValue(x, dp)
    fun insets(start: Expression?) = EdgeInsets(one, one, one, one, start, null)
    val stroke = StrokeValue(one, one, dp)
    val colors = ConstantListExpression(listOf(1, 2))
    fun image(filters: List<FilterSpec>?) = ImageBackground(one, dp, dp, filters, dp, dp, dp)
    val center = RelativeRadialCenter(RelativeRadialCenter.Value(one))
    val round = ShapeDrawableSpec(one, RoundedRectangleShape(null, stroke, fixed, fixed, fixed), null)
    // All seven checks are expected to be true. Identical values match, a null filter list matches
    // an empty one, and gradients and shapes built only from constants count as fully resolved.
    assertEquals(List(7) { true }, listOf(V.sameEdgeInsets(insets(null), insets(null)), V.sameStroke(stroke, stroke),
      V.sameDimension(DimensionValue(one, dp), DimensionValue(one, dp)), V.sameBackground(image(null), image(emptyList())), V.sameFilter(MirrorFilter(), MirrorFilter()),
      V.isFullyResolvedBackground(RadialGradientBackground(center, FixedRadialCenter(fixed), colors, null)), V.sameShapeDrawable(round, round) && V.isFullyResolvedShapeDrawable(round)))
    // All ten checks are expected to be false. Any part that refers to x is unresolved, and values
    // that differ in kind or in an optional radius do not match.
    assertEquals(List(10) { false }, listOf(V.isFullyResolvedEdgeInsets(insets(x)), V.sameSize(FixedSize(fixed), MatchParentSize(null)),
      V.isFullyResolvedSize(WrapContentSize(null, DimensionValue(x, dp), null)),
      V.sameBackground(RadialGradientBackground(center, center, colors, null), RadialGradientBackground(center, center, colors, FixedRadialRadius(fixed))),
      V.isFullyResolvedBackground(LinearGradientBackground(one, x)), V.isFullyResolvedBackground(image(listOf(BlurFilter(x)))), V.isFullyResolvedRadialCenter(FixedRadialCenter(open)),
      V.samePivot(FixedPivot(fixed), PercentagePivot(PercentagePivot.Value(one))), V.isFullyResolvedPivot(FixedPivot(open)),
      V.sameShapeDrawable(round, ShapeDrawableSpec(one, CircleShape(x, null, fixed), null))))
  }
}
