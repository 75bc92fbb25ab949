// Stand-in for Compose's semantics property setter: the content description.
package app.props

import androidx.compose.ui.semantics.contentDescription

object PropertyUtils {
  fun assign(receiver: PropertyReceiver, value: String) {
    receiver.contentDescription = value
  }
}
