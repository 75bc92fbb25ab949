/*
 * Builds a plain-text ACTION_SEND intent carrying shareText, starts it through the system chooser
 * with a null title, then sets expanded false so the menu closes.
 */
package app.game

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState

internal fun ShareAction(
    context: Context,
    shareText: String,
    expanded: MutableState<Boolean>
): () -> Unit = {
    Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, shareText)
        type = "text/plain"
    }.also { context.startActivity(Intent.createChooser(it, null)) }

    expanded.value = false
}
