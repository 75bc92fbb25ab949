/*
 * Calls the board, piece, status, dialog and banner composables with a composer and changed flags
 * passed in by hand. Each such form goes through restartable, which opens a restart group, runs
 * the content with that group's composer and the given flags, and when the group ends registers a
 * restart lambda built from the same arguments, so a recomposition replays the whole call.
 * BoardPiece goes the other way and invokes PieceContent as an ordinary composable with flags 0.
 */
package app.game

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.yandex.mobile.ads.banner.BannerAdView

/** The composables of ChessComposables.kt called with an explicit composer and changed flags. */
object ChessComposables {
  val AccentColor = app.game.AccentColor

  fun BoardGrid(
    board: Array<Array<Piece?>>, selected: Position?, availableMoves: Map<Position, Move>, mandatoryCaptures: List<Position>,
    onSelect: BoardTapHandler, onMove: BoardTapHandler, enabled: Boolean, showHints: Boolean, playerSide: Side, composer: Composer, changed: Int,
  ) = restartable(composer, changed, BoardContent(board, selected, availableMoves, mandatoryCaptures, onSelect, onMove, enabled, showHints, playerSide, changed)) {
    BoardContent(board, playerSide, !showHints, !enabled, availableMoves, onMove, onSelect, mandatoryCaptures, selected)
  }

  fun PieceView(piece: Piece, position: Position, size: Float, playerSide: Side, composer: Composer, changed: Int) =
    restartable(composer, changed, PieceContent(piece, position, size, playerSide, changed)) { app.game.PieceView(piece, position, size.dp, playerSide) }

  fun StatusText(status: String, composer: Composer, changed: Int) =
    restartable(composer, changed, ScreenContent(changed, 0, status)) { app.game.StatusText(status) }

  fun DismissableDialog(onDismiss: () -> Unit, composer: Composer, changed: Int) =
    restartable(composer, changed, ScreenContent(changed, 2, onDismiss)) { app.game.DismissableDialog(onDismiss) }
}

object AdViews {
  fun Banner(changed: Int, composer: Composer) = restartable(composer, changed, ScreenContent(changed)) { AndroidView(::BannerAdView) }
}

/** The board's pieces, through the compiled form of PieceView. */
@Composable
internal fun BoardPiece(piece: Piece, position: Position, size: Dp, playerSide: Side) =
  (PieceContent(piece, position, size.value, playerSide, 0) as @Composable () -> Unit)()

// Runs content in a restart group of the composer that recomposes through restart.
private fun restartable(composer: Composer, changed: Int, restart: (Composer, Int) -> Unit, content: @Composable () -> Unit) {
  // The group key is the hash of the restart lambda's class, so every call of one form uses the
  // same key.
  val group = composer.startRestartGroup(restart.javaClass.hashCode())
  (content as (Composer, Int) -> Unit)(group, changed)
  // endRestartGroup gives null when the content read nothing that could invalidate it; otherwise
  // restart is kept and later called with a new composer and flags.
  group.endRestartGroup()?.updateScope(restart)
}
