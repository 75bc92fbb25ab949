// Stand-in for Compose's semantics property receiver.
package app.props

typealias PropertyReceiver = androidx.compose.ui.semantics.SemanticsPropertyReceiver
