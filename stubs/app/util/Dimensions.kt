// Stand-in for a library's dimension helpers: dp to px, sizes from packed or separate values.
package app.util

import android.util.DisplayMetrics
import android.util.TypedValue
import androidx.compose.ui.geometry.Size
import kotlin.math.roundToInt

object Dimensions {
  fun dpToPx(dp: Int, metrics: DisplayMetrics) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics).roundToInt()

  fun toSize(packed: Long) = Size((packed shr 32).toFloat(), (packed and 0xffffffffL).toFloat())

  fun size(width: Float, height: Float) = Size(width, height)

  @JvmStatic
  fun toPx(dp: Double, metrics: DisplayMetrics) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics)
}
