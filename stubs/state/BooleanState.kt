// Stand-in for a UI library's fixed boolean state.
package state

import androidx.compose.runtime.State

class BooleanState(override val value: Boolean) : State<Boolean>
