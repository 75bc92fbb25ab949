package app.game

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.game.Move as MoveType
import app.game.Piece
import app.game.Position
import app.game.Side

/**
 * Draws the board as three stacked layers: squares, pieces, then a clickable overlay. The overlay
 * is drawn last so it sits on top and receives the taps.
 */
@Composable
internal fun BoardContent(
    board: Array<Array<Piece?>>,
    side: Side,
    isLocked: Boolean,
    isFinished: Boolean,
    availableMoves: Map<Position, MoveType>,
    onMove: BoardTapHandler,
    onSelect: BoardTapHandler,
    mandatoryCaptures: List<Position>,
    selected: Position?
) {
    // BoxWithConstraints lays its children over one another like a Box, so squares, pieces and
    // overlay share one area.
    BoxWithConstraints {
        // Tiles are sized from the height alone, so an 8x8 grid fits a square area. For example,
        // 400dp of height gives 50dp tiles.
        val tile = maxHeight / 8

        // Checkered squares, ordered from the point of view of the playing side
        Column {
            (if (side == Side.WHITE) (7 downTo 0) else (0..7)).forEach { row ->
                Row {
                    (if (side == Side.WHITE) (0..7) else (7 downTo 0)).forEach { col ->
                        Box(
                            Modifier
                                .size(tile)
                                .background(
                                    if ((row + col) % 2 == 0) {
                                        LightSquareColor
                                    } else {
                                        // GameState places pieces only on squares with odd row +
                                        // col, so every piece stands on this dark colour.
                                        DarkSquareColor
                                    }
                                )
                        )
                    }
                }
            }
        }

        // Pieces are placed in board coordinates, not in display order. BoardPiece receives the
        // side and the tile size, and its position comes from those. One loop over all squares
        // keys each piece by its own object, so only a moved piece slides.
        for (square in 0..63) {
            // Board coordinates from the square index: square 19 is row 2, col 3.
            val row = square / 8
            val col = square % 8
            // The key follows the Piece object. applyMove puts the same object on the target
            // square for an uncrowned move, so that piece keeps its composition state. A crowned
            // man is a new object and starts fresh.
            key(System.identityHashCode(board[row][col])) {
                board[row][col]?.let { piece ->
                    BoardPiece(piece, Position(row, col), tile, side)
                }
            }
        }

        // Clickable overlay with move hints, captures and the focused square
        Column {
            (if (side == Side.WHITE) (7 downTo 0) else (0..7)).forEach { row ->
                Row {
                    (if (side == Side.WHITE) (0..7) else (7 downTo 0)).forEach { col ->
                        val pos = Position(row, col)

                        // Taps are refused while the board is locked or the game is finished. The
                        // hints drawn inside the box still appear.
                        Box(
                            modifier = Modifier
                                .size(tile)
                                .clickable(
                                    enabled = !isLocked && !isFinished,
                                    onClick = SquareClickAction(
                                        availableMoves,
                                        pos,
                                        onMove,
                                        onSelect
                                    )
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            // The must-capture tint is hidden while the board is locked, but it
                            // still shows after the game has finished.
                            if (pos in mandatoryCaptures && !isLocked) {
                                // Drawn first inside the box, so the dot and the selection frame
                                // both cover it.
                                Box(
                                    Modifier
                                        .fillMaxSize()
                                        .background(Color.Red.copy(alpha = 0.25f))
                                )
                            }

                            // Any square that has an entry in availableMoves gets a dot one 3.5th of
                            // the tile wide, whatever its MoveType.
                            if (availableMoves.containsKey(pos)) {
                                // With 50dp tiles the dot is about 14.3dp wide.
                                Box(
                                    Modifier
                                        .size(tile / 3.5f)
                                        .background(
                                            HighlightColor,
                                            CircleShape
                                        )
                                )
                            }

                            // The selection frame is drawn last so it covers the tint and the dot. A
                            // null selection matches no square.
                            if (selected == pos) {
                                // RoundedCornerShape(0) gives square corners, so the frame follows
                                // the tile edge exactly.
                                Box(
                                    Modifier
                                        .fillMaxSize()
                                        .border(2.5.dp, HighlightColor, RoundedCornerShape(0))
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
