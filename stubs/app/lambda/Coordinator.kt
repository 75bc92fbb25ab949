// Stand-in for Compose's node coordinator: the one wrapping it, its layout node, position in the
// wrapping one, own alignment lines and draw.
package app.lambda

import androidx.compose.ui.unit.IntOffset
import app.graphics.Canvas
import app.layout.AlignmentLine

class Coordinator(val wrapped: Coordinator?, val layoutNode: LayoutNode, val draw: (Canvas) -> Unit = {}) {
  var position = IntOffset.Zero
  val lines = HashMap<AlignmentLine, Int>()
  var drawSkipped = false
  var layerDirty = false
}
