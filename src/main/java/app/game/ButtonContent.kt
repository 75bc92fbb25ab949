package app.game

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

/**
 * The opcode chooses the label: 0 draws the filled-button text, any other value draws the
 * accent-colored text.
 */
class ButtonContent(val opcode: Int) : (RowScope, Composer, Int) -> Unit {
  companion object {
    val filledButton = ButtonContent(0)
    val textButton = ButtonContent(1)
  }
  override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
    // Skips the content when the changed flags report nothing new and the composer can skip
    when (opcode) {
            // The same skip test guards both branches, so a recomposition with unchanged inputs
            // draws nothing new.
            0 -> if ((p3 and 0b1010001) == 0b10000 && p2.skipping) {
      p2.skipToGroupEnd()
    } else {
      B.w0_2.b(
        m2.h.a0(2131689672, p2), null, V.p_2.c, 0L, null, v0.k_2.f, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
        p2, 196992, 0, 131034,
      )
    }
      else -> if ((p3 and 0b1010001) == 0b10000 && p2.skipping) {
      p2.skipToGroupEnd()
    } else {
      B.w0_2.b(
        m2.h.a0(2131689678, p2), null, ChessComposables.AccentColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
        null, null, p2, 384, 0, 131066,
      )
    }
    }
  }
}
