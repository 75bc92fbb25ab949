// Stand-in for a UI library's emoji load callback: sets the state once emoji are loaded.
package observer

import androidx.compose.runtime.MutableState
import androidx.emoji2.text.EmojiCompat

class StateObserver(private val state: MutableState<Boolean>, owner: Any) : EmojiCompat.InitCallback() {
  override fun onInitialized() {
    state.value = true
  }
}
