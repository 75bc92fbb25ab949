/*
 * Plays the square's move when moves holds one for it; otherwise selects that square.
 */
package app.game

import app.game.Move
import app.game.Position

class SquareClickAction(val moves: Map<Position, Move>, val pos: Position, val onMove: BoardTapHandler, val onSelect: BoardTapHandler) : () -> Unit {
  override fun invoke() {
    val move = moves.get(pos)
    when {
      move != null -> onMove(move)
      else -> onSelect(pos)
    }
  }
}
