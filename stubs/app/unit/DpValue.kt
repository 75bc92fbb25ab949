// Stand-in for Compose's Dp members in their compiled static form.
package app.unit

import androidx.compose.ui.unit.Dp

object DpValue {
  fun same(a: Float, b: Float) = Dp(a) == Dp(b)
}
