// Stand-in for Compose's canvas.
package app.graphics

typealias Canvas = androidx.compose.ui.graphics.Canvas
