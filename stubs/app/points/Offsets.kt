// Stand-in for Compose's offset factory.
package app.points

import androidx.compose.ui.geometry.Offset

object Offsets {
  fun of(x: Float, y: Float) = Offset(x, y)
}
