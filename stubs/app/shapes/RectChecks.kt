// Stand-in for Compose's rounded rect checks.
package app.shapes

import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.isSimple

object RectChecks {
  fun isSimple(rect: RoundRect) = rect.isSimple
}
