// Stand-in for Compose foundation's border cache: the reused border path.
package app.foundation

import androidx.compose.ui.graphics.Path

class BorderCache {
  var borderPath: Path? = null
}
