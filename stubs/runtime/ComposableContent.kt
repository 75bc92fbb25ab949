// Stand-in for Compose's composable content type: a composable () -> Unit.
package runtime

import androidx.compose.runtime.Composable

typealias ComposableContent = @Composable () -> Unit
