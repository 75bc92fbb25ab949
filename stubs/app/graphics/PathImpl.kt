// Stand-in for Compose's Android path.
package app.graphics

typealias PathImpl = androidx.compose.ui.graphics.AndroidPath
