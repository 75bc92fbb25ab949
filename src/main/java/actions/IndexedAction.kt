package actions

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState

/** The menu's click actions: 5 opens the app's store page, 6 sets the given state true; both close the menu. */
class IndexedAction(val target: Any, val opcode: Int, val expanded: MutableState<Boolean>) : () -> Unit {
  override fun invoke() {
    // Every opcode other than 5 takes the else branch, not only 6.
    if (opcode == 5) {
      val context = target as Context
      context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.rustore.ru/catalog/app/" + context.packageName)))
    } else {
      @Suppress("UNCHECKED_CAST")
      (target as MutableState<Boolean>).value = true
    }
    // Reached after either branch unless it threw, so a completed action always closes the menu.
    expanded.value = false
  }
}
