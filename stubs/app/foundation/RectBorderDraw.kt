// Stand-in for Compose foundation's rectangle border draw.
package app.foundation

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle

class RectBorderDraw(val brush: Brush, val topLeft: Offset, val size: Size, val style: DrawStyle) : (ContentDrawScope) -> Unit {
  override fun invoke(scope: ContentDrawScope) {
    scope.drawContent()
    scope.drawRect(brush, topLeft, size, style = style)
  }
}
