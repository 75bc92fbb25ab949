package app.consent

import app.game.ChessScreen
import runtime.ComposableContent

object ComposableHolder {
  val content: ComposableContent = { ChessScreen() }
}
