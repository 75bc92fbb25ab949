/*
 * Holds every input of the board grid and renders the grid with them when Compose invokes it. The
 * force argument is ignored; instead the stored changed flags get their lowest bit set and then
 * pass through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.game

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.game.Move
import app.game.Piece
import app.game.Position
import app.game.Side

class BoardContent(
  val board: Array<Array<Piece?>>,
  val position: Position?,
  val moves: Map<Position, Move>,
  val mandatory: List<Position>,
  val onSelect: BoardTapHandler,
  val onMove: BoardTapHandler,
  val enabled: Boolean,
  val showHints: Boolean,
  val playerSide: Side,
  val changed: Int,
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, force: Int) {
    // The tap handlers are passed on unchanged, so square taps reach the same view model.
    ChessComposables.BoardGrid(board = board, selected = position, availableMoves = moves, mandatoryCaptures = mandatory, onSelect = onSelect, onMove = onMove, enabled = enabled, showHints = showHints, playerSide = playerSide, composer = composer, changed = updateChangedFlags(changed or 0b1))
  }
}
