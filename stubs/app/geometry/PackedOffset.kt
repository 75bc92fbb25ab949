// Stand-in for Compose's offset in its boxed, packed form.
package app.geometry

import androidx.compose.ui.geometry.Offset

class PackedOffset(val packed: Long) {
  companion object {
    val zero = Offset.Zero
  }
}
