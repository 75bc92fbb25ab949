package app.game

import androidx.compose.runtime.MutableState

class ToggleHandler(val delegate: MutableState<Boolean>, val opcode: Int) : () -> Unit {
  override fun invoke() {
    // 0 closes the about dialog, 1 expands the menu, anything else collapses it
    when {
      // Opcode 0 and any unknown opcode both set false, so only opcode 1 expands.
      opcode == 0 -> delegate.value = false
      opcode == 1 -> delegate.value = true
      else -> delegate.value = false
    }
  }
}
