/*
 * Holds the chess screen as the composable content to show.
 */
package app.consent

import app.game.ChessScreen
import androidx.compose.runtime.Composable

object ComposableHolder {
  val content: @Composable () -> Unit = { ChessScreen() }
}
