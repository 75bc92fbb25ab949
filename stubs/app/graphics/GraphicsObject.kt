// Stand-in for Compose graphics' top-level factories: a colour in a colour space, a path.
package app.graphics

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.colorspace.ColorSpace

object GraphicsObject {
  fun color(a: Float, b: Float, c: Float, alpha: Float, space: ColorSpace) = androidx.compose.ui.graphics.Color(a, b, c, alpha, space)

  fun newPath() = Path()
}
