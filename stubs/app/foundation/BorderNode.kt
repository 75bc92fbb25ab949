// Stand-in for Compose foundation's border node: width (dp), brush, shape and cache.
package app.foundation

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape

class BorderNode(val borderWidth: Float, val brush: Brush, val shape: Shape) {
  var borderCache: BorderCache? = null
}
