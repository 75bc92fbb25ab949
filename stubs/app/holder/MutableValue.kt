// Stand-in for Compose's mutable state.
package app.holder

typealias MutableValue = androidx.compose.runtime.MutableState<Any?>
