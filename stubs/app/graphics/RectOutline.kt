// Stand-in for Compose's rectangle outline.
package app.graphics

typealias RectOutline = androidx.compose.ui.graphics.Outline.Rectangle
