// Stand-in for a layout library's rounded-rectangle item size; it has no text coding to do.
package shapes

import app.service.ViewUtils
import encoding.OutputSink

class RoundedRectSize(val widthPx: Float, val heightPx: Float, val cornerRadiusPx: Float) : ViewUtils(0) {
  override fun consume(value: String) = throw UnsupportedOperationException()

  override fun write(value: Int, sink: OutputSink): Int = throw UnsupportedOperationException()

  override fun decodeUtf8(bytes: ByteArray, index: Int, size: Int): String = throw UnsupportedOperationException()

  override fun encodeUtf8(offset: Int, length: Int, text: String, bytes: ByteArray): Int = throw UnsupportedOperationException()
}
