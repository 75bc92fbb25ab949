// Stand-in for a library's merged draw lambda; kind 8 draws a border path after the content.
package app.drawing

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class PathDrawAction(val path: Path, val kind: Int, val brush: Brush) : (ContentDrawScope) -> Unit {
  override fun invoke(scope: ContentDrawScope) {
    scope.drawContent()
    scope.drawPath(path, brush)
  }
}
