@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.game

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ScreenContent(val i: Int, val opcode: Int, val target: Any) : (Composer, Int) -> Unit {
  /**
   * This constructor always selects the banner branch.
   */
  constructor(i: Int) : this(i, 1, "YOUR_AD_UNIT_ID")
  override fun invoke(p1: Composer, p2: Int) {
    when {
      // The target is cast to the type each branch needs, so it must match the opcode.
      opcode == 0 -> ChessComposables.StatusText(status = target as String, composer = p1, i = updateChangedFlags(i or 0b1))
      opcode == 1 -> AdViews.Banner(updateChangedFlags(i or 0b1), p1)
      else -> ChessComposables.DismissableDialog(onDismiss = target as () -> Unit, composer = p1, i = updateChangedFlags(i or 0b1))
    }
  }
}
