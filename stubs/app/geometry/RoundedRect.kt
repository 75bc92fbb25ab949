// Stand-in for Compose's rounded rect.
package app.geometry

typealias RoundedRect = androidx.compose.ui.geometry.RoundRect
