// Stand-in for Compose's colour spaces: the Lab space colours are animated in.
package app.colorspace

object ColorSpaces {
  val lab = androidx.compose.ui.graphics.colorspace.ColorSpaces.Oklab
}
