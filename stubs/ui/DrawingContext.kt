// Stand-in for Compose's draw context seen through shrunk accessors: hands on to a DrawContext.
package ui

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.util.packFloats
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2

class DrawingContext(private val context: DrawContext) {
    fun currentCanvas() = context.canvas

    fun currentSize() = packFloats(context.size.width, context.size.height)

    fun updateSize(size: Long) { context.size = Size(unpackFloat1(size), unpackFloat2(size)) }
}
