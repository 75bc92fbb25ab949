// Stand-in for Compose's modifier element.
package app.modifier

typealias ModifierElement = androidx.compose.ui.Modifier.Element
