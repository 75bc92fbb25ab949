/*
 * Renders one screen element chosen by opcode: 0 shows target as status text, 1 shows the banner,
 * and any other value shows a dismissable dialog using target as its dismiss callback.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.game

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ScreenContent(val changed: Int, val opcode: Int, val target: Any) : (Composer, Int) -> Unit {
  /**
   * The banner branch never reads target.
   */
  constructor(changed: Int) : this(changed, 1, "YOUR_AD_UNIT_ID")
  override fun invoke(composer: Composer, force: Int) {
    when {
      opcode == 0 -> ChessComposables.StatusText(status = target as String, composer = composer, changed = updateChangedFlags(changed or 0b1))
      opcode == 1 -> AdViews.Banner(updateChangedFlags(changed or 0b1), composer)
      else -> ChessComposables.DismissableDialog(onDismiss = target as () -> Unit, composer = composer, changed = updateChangedFlags(changed or 0b1))
    }
  }
}
