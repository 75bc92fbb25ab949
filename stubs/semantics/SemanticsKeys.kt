// Stand-in for Compose's semantics keys: the traversal order key.
package semantics

import androidx.compose.ui.semantics.SemanticsProperties

object SemanticsKeys {
    val orderKey = SemanticsProperties.TraversalIndex
}
