// Stand-in for Compose's fill draw style.
package app.draw

object Fill {
  val shared = androidx.compose.ui.graphics.drawscope.Fill
}
