package app.service

import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.k1_2
import androidx.transition.Fade
import api.ApiClient
import api.ConnectionCallbacks
import api.ConnectionFailedListener
import app.drawing.LoadableImageView
import app.game.GameState
import app.game.Piece
import app.game.Position
import app.service.ViewUtils.Companion as V
import encoding.OutputSink
import expressions.ConstantListExpression
import expressions.Expression
import features.Feature
import functions.BinaryFunction
import java.io.IOException
import java.lang.reflect.Proxy
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.encoding.AbstractDecoder
import kotlinx.serialization.encoding.AbstractEncoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.modules.EmptySerializersModule
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import parsing.ParseContext
import schema.*
import scopes.ScopedCoroutine
import shapes.CircleSize
import shapes.RoundedRectSize
import text.SpanMapping
import transitions.*

@RunWith(RobolectricTestRunner::class)
class ViewUtilsTest {
  private val context = RuntimeEnvironment.getApplication()

  class Client12 : ViewUtils(12) {
    val client = object : ApiClient {}
    override fun buildClient(context: android.content.Context, looper: Looper, settings: k1_2, options: Any?, callbacks: ConnectionCallbacks,
      failedListener: ConnectionFailedListener) = client
    override fun consume(value: String) {}
    override fun write(value: Int, sink: OutputSink) = 0
    override fun decodeUtf8(bytes: ByteArray, index: Int, size: Int) = ""
    override fun encodeUtf8(offset: Int, length: Int, text: String, bytes: ByteArray) = 0
  }

  private fun game(vararg placed: Pair<Position, Piece>) = GameState().apply {
    pieces = Array(8) { arrayOfNulls(8) }
    for ((pos, piece) in placed) pieces[pos.row][pos.col] = piece
  }

  private fun search(state: GameState, depth: Int, maximizing: Boolean = true, playsBlack: Boolean = false) =
    V.searchBestMove(state, depth, Int.MIN_VALUE, Int.MAX_VALUE, maximizing, playsBlack)

  @Test
  fun searchBestMove() {
    val white = Piece(true, false)
    val black = Piece(false, false)
    val win = search(game(Position(2, 1) to white, Position(3, 2) to black), 2)
    assertEquals(100000, win.first)
    assertEquals(listOf(Position(3, 2)), win.second!!.captures)
    // Stepping to (3, 2) hands Black a capture; the search steps to (3, 4).
    assertEquals(Position(3, 4), search(game(Position(2, 3) to white, Position(4, 1) to black), 2).second!!.target)
    val blocked = game(Position(2, 1) to white, Position(3, 0) to black, Position(3, 2) to black, Position(4, 3) to black)
    assertEquals(Pair(-245, null), search(blocked, 0))
    assertEquals(Pair(-100000, null), search(blocked, 3))
    assertEquals(Pair(100000, null), search(blocked, 3, maximizing = false, playsBlack = true))
    blocked.isGameOver = true
    blocked.winner = app.game.Side.BLACK
    assertEquals(Pair(100000, null), search(blocked, 3, playsBlack = true))
  }

  @Test
  fun sizesClientsAndFeatures() {
    assertEquals(3f to 4f, RoundedRectSize(3f, 4f, 1f).run { getWidth() to getHeight() })
    assertEquals(4f to 4f, CircleSize(2f).run { getWidth() to getHeight() })
    val client = Client12()
    assertEquals("Client12", client.toString())
    assertEquals("Client12".hashCode(), client.hashCode())
    val callbacks = object : ConnectionCallbacks {}
    val failed = object : ConnectionFailedListener {}
    assertSame(client.client, client.createClient(context, Looper.getMainLooper(), k1_2(), null, callbacks, failed))
    assertThrows(UnsupportedOperationException::class.java) { CircleSize(1f).createClient(context, Looper.getMainLooper(), k1_2(), null, callbacks, failed) }
    assertTrue(client.supports(Feature()))
  }

  @Test
  fun jsonCodersOnly() {
    val probe = object : KSerializer<JsonElement> {
      override val descriptor = JsonElement.serializer().descriptor
      override fun serialize(encoder: Encoder, value: JsonElement) = V.requireJsonEncoder(encoder).also { encoder.encodeString("ok") }
      override fun deserialize(decoder: Decoder) = V.requireJsonDecoder(decoder).decodeJsonElement()
    }
    assertEquals("[1]", Json.decodeFromString(probe, "[1]").toString())
    assertEquals("\"ok\"", Json.encodeToString(probe, Json.parseToJsonElement("1")))
    assertThrows(IllegalStateException::class.java) { V.requireJsonEncoder(object : AbstractEncoder() { override val serializersModule = EmptySerializersModule() }) }
    assertThrows(IllegalStateException::class.java) {
      V.requireJsonDecoder(object : AbstractDecoder() {
        override val serializersModule = EmptySerializersModule()
        override fun decodeElementIndex(descriptor: kotlinx.serialization.descriptors.SerialDescriptor) = 0
      })
    }
  }

  @Test
  fun parseGifImage() {
    val errors = ArrayList<Exception>()
    val gif = V.parseGifImage(ParseContext { errors.add(it) }, JSONObject("""{"gif_url": "https://a.b/c.gif", "alpha": 0.5, "aspect": {"ratio": -1},
      "background": [{"type": "solid", "color": "#ff0000"}], "width": {"type": "fixed", "value": 40}}"""))
    assertEquals(Uri.parse("https://a.b/c.gif"), gif.gifUrl.value)
    assertEquals(0.5, gif.alpha.value)
    assertEquals(0xffff0000.toInt(), ((gif.background!![0] as SolidBackground).color.value))
    assertEquals(listOf(40L, "dp"), (gif.width as FixedSize).value.run { listOf(value.value, unit.value) })
    assertSame(GifImageSpec.HEIGHT_DEFAULT_VALUE, gif.height)
    assertEquals("fill", gif.scale.value)
    assertNull(gif.aspect)
    assertEquals(1, errors.size)
  }

  @Test
  fun arraysSpansAndBounds() {
    assertArrayEquals(arrayOf("a", 1, 2, "b"), V.insertTwo(1, 2, arrayOf<Any?>("a", "b"), 1))
    assertArrayEquals(arrayOf("a", "c"), V.removeOne(1, arrayOf<Any?>("a", "b", "c")))
    assertArrayEquals(arrayOf("a", "d"), V.removeTwo(1, arrayOf<Any?>("a", "b", "c", "d")))
    val spans = arrayListOf(SpanMapping(0, 3, 10, 13), SpanMapping(6, 9, 20, 23))
    assertEquals(listOf(1, -2, 0, -3), listOf(V.findSpanStart(7, spans), V.findSpanStart(4, spans), V.findSpanEnd(12, spans), V.findSpanEnd(30, spans)))
    assertTrue(V.regionEquals(1, 0, 2, byteArrayOf(0, 5, 6), byteArrayOf(5, 6)))
    assertFalse(V.regionEquals(0, 0, 2, byteArrayOf(0, 5), byteArrayOf(5, 6)))
    V.checkIndex(1, listOf(1, 2))
    assertThrows(IndexOutOfBoundsException::class.java) { V.checkIndex(2, listOf(1, 2)) }
    V.checkRange(listOf(1), 1, 1)
    assertThrows(IllegalArgumentException::class.java) { V.checkRange(listOf(1), 2, 1) }
    assertThrows(IndexOutOfBoundsException::class.java) { V.checkRange(listOf(1), 0, 2) }
    V.checkOffsetAndCount(10, 8, 2)
    assertThrows(ArrayIndexOutOfBoundsException::class.java) { V.checkOffsetAndCount(10, 8, 3) }
    val group = FrameLayout(context)
    assertThrows(IndexOutOfBoundsException::class.java) { V.getFirstChild(group) }
    val child = View(context).also { group.addView(it) }
    assertSame(child, V.getFirstChild(group))
  }

  @Test
  fun traceAndInstantApp() {
    assertEquals(android.os.Trace.isEnabled(), V.isTraceEnabled())
    assertFalse(V.isInstantApp(context))
    V.sInstantAppCache = true
    assertTrue(V.isInstantApp(context))
    val other = object : ContextWrapper(context) { override fun getApplicationContext() = this }
    assertFalse(V.isInstantApp(other))
  }

  @Test
  fun snapshotsAndGhost() {
    val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
    val target = ImageView(context)
    V.loadViewSnapshot(ImageView(context).apply { setImageBitmap(bitmap) }, target)
    assertSame(bitmap, (target.drawable as BitmapDrawable).bitmap)
    val plain = View(context)
    val later = ImageView(context)
    V.loadViewSnapshot(plain, later)
    assertNull(later.drawable)
    plain.layout(0, 0, 5, 5)
    assertEquals(5, (later.drawable as BitmapDrawable).bitmap.width)

    val image = LoadableImageView(context)
    val source = FrameLayout(context).apply { addView(image); layout(0, 0, 8, 6) }
    val copy = ImageView(context)
    V.setImageChangeListener(source, SnapshotCallback(source, copy))
    image.setImageBitmap(bitmap)
    assertEquals(8, (copy.drawable as BitmapDrawable).bitmap.width)

    val root = FrameLayout(context)
    val ghost = V.createGhostView(source, root, Fade(), intArrayOf(3, 2))
    assertSame(ghost, V.createGhostView(source, root, Fade(), intArrayOf(3, 2)))
    assertEquals(listOf(3, 2, 8, 6), listOf(ghost.left, ghost.top, ghost.width, ghost.height))
    assertNotNull(ghost.parent)
    assertEquals(View.INVISIBLE, source.visibility)
  }

  private suspend fun scoped(block: suspend CoroutineScope.() -> Int): Any? = suspendCoroutineUninterceptedOrReturn { cont ->
    @Suppress("UNCHECKED_CAST") val coroutine = ScopedCoroutine(cont.context, cont as Continuation<Any?>)
    @Suppress("UNCHECKED_CAST") V.runCoroutineSafely(coroutine, coroutine, block as BinaryFunction)
  }

  @Test
  fun coroutinesMessagesAndAnimators() = runBlocking {
    assertEquals(listOf(1, 2), listOf(scoped { 1 }, scoped { delay(1); 2 }))
    assertThrows(IllegalStateException::class.java) { runBlocking { scoped { error("x") } } }
    assertEquals("a\nb\nnull", V.buildMessageChain(Exception("a", Exception("b", Exception()))))
    assertEquals("countryCode" to "RU", V.countryCodePair("RU"))
    assertEquals(listOf(-1f, 0.5f, null), listOf(V.clampToSignedUnit(-3.0), V.clampToSignedUnit(0.5), V.clampToSignedUnit(null)))
    fun animator(name: AnimationName, start: Expression?, end: Expression?, appearing: Boolean) =
      V.createAnimator(AnimationSpec(Expression(name), start, end), appearing) { 0.3 }
    val fade = animator(AnimationName.FADE, Expression(null, "v"), null, true) as FadeTransition
    assertEquals(0.3f to 1, fade.alpha to fade.mode)
    assertEquals(1f to 2, (animator(AnimationName.FADE, null, null, false) as FadeTransition).run { alpha to mode })
    assertEquals(0f, (animator(AnimationName.SCALE, Expression(-1.0), null, true) as ScaleTransition).scale)
    assertEquals(-1f to 0.5f, (animator(AnimationName.TRANSLATE, Expression(0.5), null, false) as TranslateTransition).run { from to to })
    assertNull(animator(AnimationName.NO_ANIMATION, null, null, true))
  }

  @Test
  fun dataStoreAndHandshake() {
    assertSame(V.getDataStore(context, "a"), V.getDataStore(context, "a"))
    assertNotSame(V.getDataStore(context, "a"), V.getDataStore(context, "b"))
    fun session(suite: String, protocol: String) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SSLSession::class.java)) { _, method, _ ->
      when (method.name) {
        "getCipherSuite" -> suite
        "getProtocol" -> protocol
        "getPeerCertificates" -> throw SSLPeerUnverifiedException("none")
        else -> null
      }
    } as SSLSession
    val handshake = V.handshakeFromSession(session("SSL_RSA_WITH_RC4_128_MD5", "TLSv1.2"))
    assertEquals("TLS_RSA_WITH_RC4_128_MD5" to "TLSv1.2", handshake.cipherSuite.javaName to handshake.tlsVersion)
    assertEquals(emptyList<Any>(), handshake.peerCertificates + handshake.localCertificates)
    assertThrows(IOException::class.java) { V.handshakeFromSession(session("TLS_NULL_WITH_NULL_NULL", "TLSv1.2")) }
    assertThrows(IOException::class.java) { V.handshakeFromSession(session("TLS_RSA_WITH_RC4_128_MD5", "NONE")) }
  }

  @Test
  fun bitsAndTextDirection() {
    assertEquals(3, V.indexSegment(0b1100000, 5))
    assertEquals(listOf("Rtl", "Unspecified", "Invalid"), listOf(2, Int.MIN_VALUE, 9).map { V.textDirectionName(it) })
  }

  @Test
  fun resolvedChecks() {
    fun c(value: Any?) = Expression(value)
    val x = Expression(null, "x")
    fun insets(start: Expression?) = EdgeInsets(c(1L), c(2L), c(3L), c(4L), start, null)
    assertTrue(V.sameMarginsKey(insets(null), insets(null)) && V.sameMarginsKey(null, null))
    assertFalse(V.sameMarginsKey(insets(c(1L)), insets(null)) || V.isFullyResolvedMargins(insets(x)))
    val stroke = StrokeValue(c(1), c(2L), c("dp"))
    assertTrue(V.sameBorderSpec(stroke, StrokeValue(c(1), c(2L), c("dp"))) && V.isFullyResolvedBorder(stroke))
    assertFalse(V.sameBorderSpec(stroke, null) || V.isFullyResolvedBorder(StrokeValue(x, c(2L), c("dp"))))
    val fixed = FixedSizeValue(c(5L), c("dp"))
    assertTrue(V.sameInsetKey(fixed, FixedSizeValue(c(5L), c("dp"))) && V.sameSizeKey(DimensionValue(c(1L), c("dp")), DimensionValue(c(1L), c("dp"))))
    assertFalse(V.sameShapeKey(FixedSize(fixed), MatchParentSize(null)) || V.isFullyResolvedSize(WrapContentSize(null, DimensionValue(x, c("dp")), null)))
    assertTrue(V.sameShapeKey(MatchParentSize(c(1.0)), MatchParentSize(c(1.0))) && V.isFullyResolvedSize(FixedSize(fixed)))
    val colors = ConstantListExpression(listOf(1, 2))
    fun image(filters: List<FilterSpec>?) = ImageBackground(c(1.0), c("center"), c("center"), filters, c("u"), c(false), c("fill"))
    assertTrue(V.sameSpec(image(null), image(emptyList())) && V.sameSpec(LinearGradientBackground(c(0L), colors), LinearGradientBackground(c(0L), colors)))
    val center = RelativeRadialCenter(RelativeRadialCenter.Value(c(0.5)))
    assertFalse(V.sameSpec(RadialGradientBackground(center, center, colors, null), RadialGradientBackground(center, center, colors, FixedRadialRadius(fixed))))
    assertFalse(V.sameSpec(NinePatchBackground(c("u"), insets(null)), NinePatchBackground(c("u"), null)) || V.sameSpec(SolidBackground(c(1)), null))
    assertFalse(V.isFullyResolved(LinearGradientBackground(c(0L), x)) || V.isFullyResolved(image(listOf(BlurFilter(x)))))
    assertTrue(V.isFullyResolved(RadialGradientBackground(center, FixedRadialCenter(fixed), colors, RelativeRadialRadius(RelativeRadialRadius.Value(c("nearest_corner"))))))
    assertTrue(V.sameActionKey(MirrorFilter(), MirrorFilter()) && !V.sameActionKey(BlurFilter(c(1L)), MirrorFilter()))
    assertTrue(V.sameRemoteKey(center, RelativeRadialCenter(RelativeRadialCenter.Value(c(0.5)))) && !V.isFullyResolvedRemote(FixedRadialCenter(FixedSizeValue(x, c("dp")))))
    assertFalse(V.sameConditionKey(FixedPivot(fixed), PercentagePivot(PercentagePivot.Value(c(0.5)))) || V.isFullyResolvedCondition(FixedPivot(FixedSizeValue(x, c("dp")))))
    val round = ShapeDrawableSpec(c(1), RoundedRectangleShape(null, stroke, fixed, fixed, fixed), null)
    assertTrue(V.sameEventKey(round, ShapeDrawableSpec(c(1), RoundedRectangleShape(null, stroke, fixed, fixed, fixed), null)) && V.isFullyResolvedEvent(round))
    assertFalse(V.sameEventKey(round, ShapeDrawableSpec(c(1), CircleShape(null, null, fixed), null)) ||
      V.isFullyResolvedEvent(ShapeDrawableSpec(c(1), CircleShape(x, null, fixed), null)))
  }
}
