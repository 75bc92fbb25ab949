// Stand-in for Compose's cache draw scope: draw size, direction and density, and the draw result.
package app.cache

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class DrawCache(size: Size, layoutDirection: LayoutDirection, d: Density) : Density by d {
  class Params(val size: Size, val layoutDirection: LayoutDirection) {
    fun size() = size
  }

  val drawParams = Params(size, layoutDirection)
  var result: Any? = null

  fun density() = density
}
