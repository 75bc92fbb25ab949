// Stand-in for Compose foundation's draw of the content without a border.
package app.foundation

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class NoOpDraw : (ContentDrawScope) -> Unit {
  override fun invoke(scope: ContentDrawScope) = scope.drawContent()

  companion object {
    val instance = NoOpDraw()
  }
}
