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
    onSelect: BoardTapHandler, onMove: BoardTapHandler, enabled: Boolean, showHints: Boolean, playerSide: Side, composer: Composer, i: Int,
  ) = restartable(composer, i, BoardContent(board, selected, availableMoves, mandatoryCaptures, onSelect, onMove, enabled, showHints, playerSide, i)) {
    BoardContent(board, playerSide, !showHints, !enabled, availableMoves, onMove, onSelect, mandatoryCaptures, selected)
  }

  fun PieceView(piece: Piece, position: Position, size: Float, playerSide: Side, composer: Composer, i: Int) =
    restartable(composer, i, PieceContent(piece, position, size, playerSide, i)) { app.game.PieceView(piece, position, size.dp, playerSide) }

  fun StatusText(status: String, composer: Composer, i: Int) =
    restartable(composer, i, ScreenContent(i, 0, status)) { app.game.StatusText(status) }

  fun DismissableDialog(onDismiss: () -> Unit, composer: Composer, i: Int) =
    restartable(composer, i, ScreenContent(i, 2, onDismiss)) { app.game.DismissableDialog(onDismiss) }
}

object AdViews {
  fun Banner(i: Int, composer: Composer) = restartable(composer, i, ScreenContent(i)) { AndroidView(::BannerAdView) }
}

/** The board's pieces, through the compiled form of PieceView. */
@Composable
internal fun BoardPiece(piece: Piece, position: Position, size: Dp, playerSide: Side) =
  (PieceContent(piece, position, size.value, playerSide, 0) as @Composable () -> Unit)()

// Runs content in a restart group of the composer that recomposes through restart.
private fun restartable(composer: Composer, changed: Int, restart: (Composer, Int) -> Unit, content: @Composable () -> Unit) {
  val group = composer.startRestartGroup(restart.javaClass.hashCode())
  (content as (Composer, Int) -> Unit)(group, changed)
  group.endRestartGroup()?.updateScope(restart)
}
