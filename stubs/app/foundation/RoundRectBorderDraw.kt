// Stand-in for Compose foundation's border draw of a rounded rect with equal corners.
package app.foundation

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.clipRect
import com.google.android.gms.internal.measurement.M1

class RoundRectBorderDraw(
  val fillArea: Boolean, val brush: Brush, val radius: CornerRadius, val halfWidth: Float, val width: Float,
  val topLeft: Offset, val borderSize: Size, val stroke: DrawStyle,
) : (ContentDrawScope) -> Unit {
  override fun invoke(scope: ContentDrawScope) = with(scope) {
    drawContent()
    if (fillArea) drawRoundRect(brush, cornerRadius = radius)
    else if (radius.x < halfWidth) {
      clipRect(width, width, size.width - width, size.height - width, ClipOp.Difference) { drawRoundRect(brush, cornerRadius = radius) }
    } else drawRoundRect(brush, topLeft, borderSize, M1.R(radius, halfWidth), style = stroke)
  }
}
