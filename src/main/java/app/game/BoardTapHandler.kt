/*
 * Handles board taps in two modes chosen by opcode. With 0, the input is a Position and the tap
 * selects a piece. With any other value, the input is a Move and the tap plays it. Both modes do
 * nothing while loading or once the game is over.
 */
package app.game

import app.game.Move
import app.game.Position
import app.game.Side
import app.mosaic.MosaicViewModel

class BoardTapHandler(val viewModel: MosaicViewModel, val opcode: Int) : (Any) -> Unit {
  override fun invoke(input: Any) {
    if (opcode == 0) {
      val pos = input as Position
      if (viewModel.loading.value) return
      val model = viewModel.model
      if (model.isGameOver) return
      model.availableMoves.clear()
      model.selected = null
      viewModel.refresh()
      val target = model.pieceAt(pos) ?: return
      if (target.isWhite != (model.currentTurn == Side.WHITE)) return
      // Captures are mandatory: if any legal move of the side to play captures, only capturing
      // moves from this square stay selectable.
      val anyCaptures = model.legalMoves(side = model.currentTurn).any { capturing -> capturing.captures.isNotEmpty() }
      var moves = model.movesFrom(pos)
      if (anyCaptures) {
        moves = moves.filter { capturing -> capturing.captures.isNotEmpty() }
      }
      if (moves.isEmpty()) {
        model.revision++
        return
      }
      model.availableMoves = moves.associateBy { it.target }.toMutableMap()
      model.selected = pos
      model.revision++
      viewModel.refresh()
      return
    }
    val move = input as Move
    if (viewModel.loading.value) return
    val model = viewModel.model
    if (model.isGameOver) return
    // The stored move for that target is applied, not the input object, so only moves offered by
    // the last selection can be played.
    val targetMove = model.availableMoves.get(move.target) ?: return
    model.applyMove(targetMove)
    viewModel.refresh()
    // After the move, the computer plays only when it is no longer the player's turn.
    if (model.currentTurn != viewModel.playerSide.value) {
      viewModel.launchComputerTurn()
    }
  }
}
