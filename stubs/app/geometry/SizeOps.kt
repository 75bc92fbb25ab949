// Stand-in for Compose's size members in their compiled static form.
package app.geometry

import androidx.compose.ui.geometry.Size

object SizeOps {
  fun minDimension(s: Size) = s.minDimension
  fun width(s: Size) = s.width
  fun height(s: Size) = s.height
  fun same(a: Size, b: Size) = a == b
}
