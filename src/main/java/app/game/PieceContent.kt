/*
 * Renders one piece view from the captured piece, position, size and side. The stored changed
 * flags get bit 0 set, and the force argument is ignored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.game

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.game.Piece
import app.game.Position
import app.game.Side

class PieceContent(
  val piece: Piece,
  val position: Position,
  val size: Float,
  val playerSide: Side,
  val changed: Int,
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, force: Int) {
    ChessComposables.PieceView(piece = piece, position = position, size = size, playerSide = playerSide, composer = composer, changed = updateChangedFlags(changed or 0b1))
  }
}
