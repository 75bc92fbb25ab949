// Stand-in for Compose's FontWeight constants under shrunk names.
package v0

import androidx.compose.ui.text.font.FontWeight

object k_2 {
  val f = FontWeight.Bold
}
