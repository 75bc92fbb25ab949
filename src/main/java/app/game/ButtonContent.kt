/*
 * Supplies the label content for buttons, chosen by opcode. With 0 it shows bold white new-game
 * text, and with any other value it shows ok text in the accent color. Both branches skip their
 * content when the changed flags and composer allow it.
 */
package app.game

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import info.lanmelio.shashki.R

class ButtonContent(val opcode: Int) : (RowScope, Composer, Int) -> Unit {
  companion object {
    /**
     * The filled button uses opcode 0. The text button uses 1, which falls into the else branch.
     */
    val filledButton = ButtonContent(0)
    val textButton = ButtonContent(1)
  }
  override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
    // Skips the content when the changed flags report nothing new and the composer can skip
    when (opcode) {
            0 -> if ((changed and 0b1010001) == 0b10000 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      B.w0_2.b(
        m2.h.a0(R.string.new_game, composer), null, Color.White, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
        composer, 196992, 0, 131034,
      )
    }
      else -> if ((changed and 0b1010001) == 0b10000 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      B.w0_2.b(
        m2.h.a0(R.string.ok, composer), null, ChessComposables.AccentColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
        null, null, composer, 384, 0, 131066,
      )
    }
    }
  }
}
