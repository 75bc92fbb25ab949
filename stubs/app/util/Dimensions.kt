// Stand-in for the dimension helpers of the layout library the app ships: units to pixels.
package app.util

import android.util.DisplayMetrics
import android.util.TypedValue

object Dimensions {
  @JvmStatic
  fun toPx(dp: Double, metrics: DisplayMetrics): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics)
}
