// Stand-in for Compose's Color constants under shrunk names.
package V

import androidx.compose.ui.graphics.Color

object p_2 {
  val c = Color.White
  val d = Color.Red
}
