// Stand-in for Compose's vector of modifier elements.
package app.collection

typealias ElementVector = androidx.compose.runtime.collection.MutableVector<androidx.compose.ui.Modifier.Element>
