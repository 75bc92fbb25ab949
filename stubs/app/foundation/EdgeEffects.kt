// Stand-in for Compose foundation's overscroll edge effects on the platform's EdgeEffect.
package app.foundation

import android.content.Context
import android.widget.EdgeEffect
import androidx.compose.ui.geometry.Size

class EdgeEffects(context: Context) {
  val all = List(8) { EdgeEffect(context) }
  val top = all[0]
  val bottom = all[1]
  val left = all[2]
  val right = all[3]
  val topInner = all[4]
  val bottomInner = all[5]
  val leftInner = all[6]
  val rightInner = all[7]
  var containerSize = Size.Zero
  var redraws = 0

  fun updateEffects() = all.forEach { it.onRelease() }

  fun invalidateDraw() {
    redraws++
  }
}
