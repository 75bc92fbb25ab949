package app.mosaic

import app.game.Difficulty
import app.game.Side
import app.service.ViewUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The computer's turn: while it is not the player's turn, searches a copy of the game away from the
 * main thread and plays the reply (continuation jumps keep the turn), then refreshes the screen.
 */
class LoadTask(val viewModel: MosaicViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val model = viewModel.model
    model.busy = true
    // Loops while the computer has the turn, so continuation jumps are played without the player.
    while (!model.isGameOver && model.currentTurn != viewModel.playerSide.value) {
      val board = model.copy()
      // Taken before the search so a newGame in between can be detected.
      val revision = model.revision
      val depth = (viewModel.difficulty.value as Difficulty).depth
      val move = withContext(Dispatchers.Default) {
        // The search runs on the copy, so the live game is not read off the main thread.
        ViewUtils.searchBestMove(board, depth, Int.MIN_VALUE, Int.MAX_VALUE, true, board.currentTurn == Side.BLACK).second
      } ?: break
      // A new game started during the search: search again.
      if (model.revision == revision) model.applyMove(move)
    }
    // Cleared after the loop, also when the search found no move.
    model.busy = false
    viewModel.refresh()
    viewModel.loading.value = false
  }
}
