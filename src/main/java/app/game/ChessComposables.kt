/*
 * Draws a draughts game screen in Jetpack Compose with a difficulty picker, a side picker, a
 * square board, a status line, a new-game button and an about dialog, all driven by a view model.
 * ChessScreen reads the selection, legal moves, mandatory captures, thinking flag, difficulty,
 * side and a revision counter from the view model on every composition, and sends taps back
 * through its setters and newGame. BoardGrid takes the same board data as plain parameters and
 * places squares and pieces at absolute offsets inside a BoxWithConstraints, flipping coordinates
 * for the chosen side. PieceView animates each disc toward its offset, and the palette values at
 * the top are shared across these composables.
 */
package app.game

import android.content.Intent
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.foundation.layout.RowScope
import info.lanmelio.shashki.R
import app.game.Difficulty
import app.game.Piece
import app.game.Side as PieceColor
import app.game.Position
import app.mosaic.MosaicViewModel as ChessViewModel

// Color palette
val LightSquareColor = Color(0xFFF0D9B5)
val DarkSquareColor = Color(0xFFB58863)
val BoardBorderColor = Color(0xFF3E2723)
/**
 * Marks the chosen segment in both pickers, is the move-hint dot at 60% alpha in BoardGrid, and is
 * the fill of the StatusText pill.
 */
val HighlightColor = Color(0xFFFFB74D)
val ScreenBackgroundColor = Color(0xFFD7C0A0)
val AccentColor = Color(0xFF5D4037)
/**
 * BoardGrid uses this as the background of the selected square; at 70% alpha the parent's
 * LightSquareColor background shows through and tints it.
 */
val ScrimColor = Color(0xFFF7F469).copy(alpha = 0.7f)

/**
 * Main draughts screen with board, status, and controls.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChessScreen(
    modifier: Modifier = Modifier,
    chessViewModel: ChessViewModel = viewModel()
) {
    // These values are read fresh on each composition, so the screen always shows the view model's
    // current selection, hints, difficulty and side.
    val selectedPos = chessViewModel.getSelected()
    val validMoves = chessViewModel.getAvailableMoves()
    val isThinking = chessViewModel.loading.value
    val selectedDifficulty = chessViewModel.difficulty.value
    // The revision counter is the key for the remembered board below, so changing it makes the
    // screen read the pieces again.
    val boardVersion = chessViewModel.revision.intValue
    val playerSide = chessViewModel.playerSide.value
    val captureMoves = chessViewModel.getMandatoryCaptures()
    val game = chessViewModel.model
    val gameOver = game.isGameOver
    val winner = game.winner

    val context = LocalContext.current
    // A share URL is built from the app's own package name and then passed as the format argument
    // of the share_message string resource.
    val rustoreLink = "https://www.rustore.ru/catalog/app/" + context.packageName
    val shareText = stringResource(R.string.share_message, rustoreLink)
    // The about dialog's visibility flag survives recomposition through remember and is handed to
    // MenuBar and to the dialog content at the end of this function.
    val showDialog = remember { mutableStateOf(false) }
    // game.pieces is read again only when boardVersion changes; between revisions the same array
    // reference is reused.
    val board = remember(boardVersion) { game.pieces }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(ScreenBackgroundColor)
            .systemBarsPadding()
    ) {
        // verticalScroll keeps the whole column reachable on short screens, because the square
        // board alone can take the full width as its height.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            MenuBar(context, shareText, showDialog)

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Difficulty picker
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(CircleShape)
                        .background(AccentColor.copy(alpha = 0.3f))
                        .padding(4.dp)
                ) {
                    // entries come in declaration order, so the segments run left to right in the
                    // order the Difficulty enum declares them.
                    Difficulty.entries.forEach { difficulty ->
                        val isSelected = selectedDifficulty == difficulty
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .clip(CircleShape)
                                .background(if (isSelected) HighlightColor else Color.Transparent)
                                .clickable { chessViewModel.setDifficulty(difficulty) }
                                .padding(vertical = 10.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                when (difficulty) {
                                    Difficulty.EASY -> stringResource(R.string.difficulty_easy)
                                    Difficulty.MEDIUM -> stringResource(R.string.difficulty_medium)
                                    Difficulty.HARD -> stringResource(R.string.difficulty_hard)
                                },
                                color = BoardBorderColor,
                                fontSize = 13.sp,
                                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                            )
                        }
                    }
                }

                // Side picker
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(CircleShape)
                        .background(AccentColor.copy(alpha = 0.3f))
                        .padding(4.dp)
                ) {
                    // Only these two sides are offered, in this order, and a segment is
                    // highlighted when it equals the view model's playerSide.
                    listOf(PieceColor.WHITE, PieceColor.BLACK).forEach { side ->
                        val isSelected = playerSide == side
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .clip(CircleShape)
                                .background(if (isSelected) HighlightColor else Color.Transparent)
                                .clickable { chessViewModel.setPlayerSide(side) }
                                .padding(vertical = 10.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                if (side == PieceColor.WHITE) stringResource(R.string.white)
                                else stringResource(R.string.black),
                                color = BoardBorderColor,
                                fontSize = 13.sp,
                                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                            )
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(20.dp))

            Box(Modifier.fillMaxWidth().padding(horizontal = 12.dp).aspectRatio(1f)) {
                (BoardContent(board, selectedPos, validMoves, captureMoves, BoardTapHandler(chessViewModel, 0), BoardTapHandler(chessViewModel, 1), !isThinking && !gameOver, !isThinking, playerSide, 0) as @Composable () -> Unit)()
            }

            Spacer(modifier = Modifier.height(24.dp))

            // The status text is chosen by priority: a finished game shows its result, otherwise
            // the thinking flag picks between the AI's turn and the player's turn.
            val statusText = if (gameOver) {
                when (winner) {
                    // The winner is compared with the player's side by equality: a match means the
                    // player won, null means a draw, and any other side means the AI won.
                    playerSide -> stringResource(R.string.you_win)
                    null -> stringResource(R.string.draw)
                    else -> stringResource(R.string.ai_wins)
                }
            } else {
                if (isThinking) stringResource(R.string.ai_thinking)
                else stringResource(R.string.your_turn)
            }
            (ScreenContent(0, 0, statusText) as @Composable () -> Unit)()

            Spacer(modifier = Modifier.height(20.dp))

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                contentAlignment = Alignment.Center
            ) {
                (ScreenContent(0) as @Composable () -> Unit)()
            }

            // New Game button
            Button(
                onClick = { chessViewModel.newGame() },
                modifier = Modifier
                    .fillMaxWidth(0.6f)
                    .height(52.dp),
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(containerColor = AccentColor),
                content = ButtonContent.filledButton as @Composable RowScope.() -> Unit
            )

            Spacer(modifier = Modifier.height(32.dp))
        }
    }

    // The dialog is composed after the scrolling Column only while the flag is true, and its
    // content gets a ToggleHandler over the same state object.
    if (showDialog.value) {
        (ScreenContent(0, 2, ToggleHandler(showDialog, 0)) as @Composable () -> Unit)()
    }
}

@Composable
fun DismissableDialog(
    onDismiss: () -> Unit
) {
    // onDismiss serves both the outside-tap dismiss request and the confirm button, so either way
    // closes the dialog through the same callback.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss, content = ButtonContent.textButton as @Composable RowScope.() -> Unit)
        },
        title = { Text(stringResource(R.string.about_title)) },
        text = { Text(stringResource(R.string.about_text)) },
        containerColor = LightSquareColor
    )
}

/**
 * Draughts board grid with optional move hints.
 */
@Composable
fun BoardGrid(
    board: Array<Array<Piece?>>,
    selectedPos: Position?,
    validMoves: Map<Position, List<Position>>,
    captureMoves: List<Position>,
    onSelect: (Position) -> Unit,
    onMove: (Position) -> Unit,
    isThinking: Boolean,
    gameOver: Boolean,
    playerSide: PieceColor
) {
    // The modifier order matters: the shadow and AccentColor fill sit under a 6 dp frame, and the
    // LightSquareColor fill lies inside that frame beneath the squares.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .aspectRatio(1f)
            .shadow(12.dp, RoundedCornerShape(4.dp))
            .background(AccentColor)
            .padding(6.dp)
            .background(LightSquareColor)
    ) {
        BoxWithConstraints(
            modifier = Modifier.fillMaxSize()
        ) {
            // The Box is square because of aspectRatio(1f), so one width-based cell size fits both
            // axes; for example, a 320 dp inner width gives 40 dp cells.
            val cellSize = maxWidth / 8
            // Taps on squares are off while the AI thinks or after the game ends; PieceView draws
            // no clickable area, so this flag controls all board input.
            val enabled = !isThinking && !gameOver

            for (row in 0..7) {
                for (col in 0..7) {
                    // Map board coordinates to screen coordinates based on player side
                    val displayRow = if (playerSide == PieceColor.WHITE) 7 - row else row
                    val displayCol = if (playerSide == PieceColor.WHITE) col else 7 - col
                    // The square colour comes from board coordinates, not screen coordinates, so a
                    // square keeps its colour whichever side is chosen.
                    val isLightSquare = (row + col) % 2 == 0
                    val piece = board[row][col]
                    val pos = Position(row, col)
                    val isSelected = selectedPos == pos
                    // A dot is drawn on any square that is a key of validMoves or listed in
                    // captureMoves, whether or not it is selected.
                    val hasHint = validMoves.containsKey(pos) || captureMoves.contains(pos)

                    Box(
                        modifier = Modifier
                            .offset(
                                x = cellSize * displayCol,
                                y = cellSize * displayRow
                            )
                            .size(cellSize)
                            .background(
                                if (isSelected) ScrimColor
                                else if (isLightSquare) LightSquareColor
                                else DarkSquareColor
                            )
                            .clickable(enabled = enabled) {
                                // With a selection active, a tap on a key of validMoves is sent as
                                // a move; otherwise a tap on an occupied square selects it, and a
                                // tap on an empty square does nothing.
                                if (selectedPos != null && validMoves.containsKey(pos)) {
                                    onMove(pos)
                                } else if (piece != null) {
                                    onSelect(pos)
                                }
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        // Draw move hints for selected piece
                        if (hasHint) {
                            Box(
                                modifier = Modifier
                                    .size(cellSize * 0.3f)
                                    .clip(CircleShape)
                                    .background(HighlightColor.copy(alpha = 0.6f))
                            )
                        }
                    }
                }
            }

            // Pieces are drawn above the squares so their moves can animate; one loop over all
            // squares keys each piece by its own object, so only a moved piece slides
            for (square in 0..63) {
                // The flat index is split row-major; for example, square 19 gives row 2, col 3.
                val row = square / 8
                val col = square % 8
                val piece = board[row][col]
                // Each composable is keyed by the identity of its Piece object, so when that same
                // object shows up at another square, its animation state moves with it and it
                // slides rather than reappearing. This depends on the model keeping the instance
                // when a piece moves.
                key(System.identityHashCode(piece)) {
                    if (piece != null) {
                        PieceView(
                            piece = piece,
                            position = Position(row, col),
                            size = cellSize,
                            playerSide = playerSide
                        )
                    }
                }
            }
        }
    }
}

/**
 * Individual piece visualization.
 */
@Composable
fun PieceView(
    piece: Piece,
    position: Position,
    size: Dp,
    playerSide: PieceColor
) {
    // Adjust position based on player side for correct visual representation
    val visualCol = if (playerSide == PieceColor.WHITE) position.col else 7 - position.col
    // This mapping must match the flip in BoardGrid so each disc lands on its square.
    val visualRow = if (playerSide == PieceColor.WHITE) 7 - position.row else position.row

    // animateDpAsState starts at the target on first composition and tweens over 300 ms from the
    // current value whenever the target changes. For example, a move from column 2 to 3 with 40 dp
    // cells slides x from 80 dp to 120 dp.
    val animatedX = animateDpAsState(
        targetValue = visualCol * size,
        animationSpec = tween(durationMillis = 300),
        label = "pieceX"
    )
    val animatedY = animateDpAsState(
        targetValue = visualRow * size,
        animationSpec = tween(durationMillis = 300),
        label = "pieceY"
    )

    // The 6 dp padding shrinks the disc inside its cell, so with 40 dp cells the disc is 28 dp
    // across.
    Box(
        modifier = Modifier
            .offset(
                x = animatedX.value,
                y = animatedY.value
            )
            .size(size)
            .padding(6.dp)
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .shadow(3.dp, CircleShape)
                .background(if (piece.isWhite) Color.White else BoardBorderColor, CircleShape)
                .border(1.dp, BoardBorderColor.copy(alpha = 0.1f), CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // Only kings get a glyph; plain men show as bare discs.
            if (piece.isKing) {
                Text(
                    text = "♔",
                    fontSize = 26.sp,
                    color = if (piece.isWhite) BoardBorderColor else Color.White
                )
            }
        }
    }
}

/**
 * Shows the current game status.
 */
@Composable
fun StatusText(
    statusText: String
) {
    // The pill spans 85% of the available width and keeps its height from the 12 dp vertical
    // padding around the text.
    Box(
        modifier = Modifier
            .fillMaxWidth(0.85f)
            .shadow(8.dp, CircleShape)
            .background(HighlightColor, CircleShape)
            .padding(vertical = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            statusText,
            color = BoardBorderColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
