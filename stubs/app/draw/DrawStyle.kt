// Stand-in for Compose's draw style.
package app.draw

typealias DrawStyle = androidx.compose.ui.graphics.drawscope.DrawStyle
