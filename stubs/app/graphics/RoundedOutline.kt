// Stand-in for Compose's rounded rect outline.
package app.graphics

typealias RoundedOutline = androidx.compose.ui.graphics.Outline.Rounded
