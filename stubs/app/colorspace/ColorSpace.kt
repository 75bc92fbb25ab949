// Stand-in for Compose's colour space.
package app.colorspace

typealias ColorSpace = androidx.compose.ui.graphics.colorspace.ColorSpace
