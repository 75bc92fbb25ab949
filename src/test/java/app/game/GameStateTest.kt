/*
 * Rule tests for GameState on boards that game() empties and refills, with White still to move.
 * play() applies the single legal move between two squares and throws if there is none or more
 * than one, so every call also checks that the move is legal.
 */
package app.game

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class GameStateTest {
  private val man = Piece(true, false)
  private val king = Piece(true, true)
  private val blackMan = Piece(false, false)
  private val blackKing = Piece(false, true)

  private fun p(row: Int, col: Int) = Position(row, col)

  private fun game(vararg placed: Pair<Position, Piece>) = GameState().apply {
    pieces = Array(8) { arrayOfNulls(8) }
    for ((pos, piece) in placed) pieces[pos.row][pos.col] = piece
  }

  private fun GameState.play(from: Position, to: Position) = applyMove(legalMoves(currentTurn).single { it.from == from && it.target == to })

  @Test
  fun openingGivesEachSideSevenMoves() {
    val state = GameState()
    // White's men on row 2 stand on columns 1, 3, 5 and 7; each has two steps to row 3 except the
    // one on column 7, which has one, giving 7; Black mirrors this.
    assertEquals(7, state.legalMoves(Side.WHITE).size)
    assertEquals(7, state.legalMoves(Side.BLACK).size)
  }

  @Test
  fun captureIsCompulsoryAndMenCaptureBackward() {
    val state = game(p(4, 3) to man, p(0, 7) to man, p(3, 2) to blackMan)
    // The man at (0,7) could step, but capturing is compulsory, so the backward jump over (3,2) is
    // the only move.
    assertEquals(listOf(Move(p(4, 3), p(2, 1), listOf(p(3, 2)))), state.legalMoves(Side.WHITE))
  }

  @Test
  fun multiJumpKeepsTheTurnWithTheJumper() {
    val state = game(p(2, 1) to man, p(2, 5) to man, p(3, 2) to blackMan, p(5, 4) to blackMan, p(7, 0) to blackMan)
    state.play(p(2, 1), p(4, 3))
    assertEquals(Side.WHITE, state.currentTurn)
    // The jumper can take (5,4) next, so White keeps the turn and only that jump is legal, though
    // (2,5) could step.
    assertEquals(listOf(Move(p(4, 3), p(6, 5), listOf(p(5, 4)))), state.legalMoves(Side.WHITE))
    state.play(p(4, 3), p(6, 5))
    assertEquals(Side.BLACK, state.currentTurn)
  }

  @Test
  fun manIsCrownedOnTheFarRowAlsoMidCapture() {
    val step = game(p(6, 1) to man, p(5, 6) to blackMan)
    step.play(p(6, 1), p(7, 0))
    assertTrue(step.pieceAt(p(7, 0))!!.isKing)
    val jump = game(p(5, 2) to man, p(6, 3) to blackMan, p(5, 6) to blackMan)
    jump.play(p(5, 2), p(7, 4))
    assertTrue(jump.pieceAt(p(7, 4))!!.isKing)
    // Crowned on landing at row 7, the piece goes on capturing as a king, flying past (6,5) to
    // take (5,6).
    assertEquals(listOf(Move(p(7, 4), p(4, 7), listOf(p(5, 6)))), jump.legalMoves(Side.WHITE))
  }

  @Test
  fun kingFliesAndCapturesFromAfar() {
    // From (0,1) the king reaches (1,0) and the six squares from (1,2) to (6,7).
    assertEquals(7, game(p(0, 1) to king, p(7, 0) to blackMan).legalMoves(Side.WHITE).size)
    val captures = game(p(0, 1) to king, p(4, 5) to blackMan).legalMoves(Side.WHITE)
    assertEquals(listOf(p(5, 6), p(6, 7)), captures.map { it.target })
    assertTrue(captures.all { it.captures == listOf(p(4, 5)) })
  }

  @Test
  fun sideWithoutMovesLoses() {
    // After White's step, Black's only man at (1,0) is blocked by (0,1) with no square behind it
    // to jump to, so Black loses.
    val state = game(p(0, 1) to man, p(2, 5) to man, p(1, 0) to blackMan)
    state.play(p(2, 5), p(3, 4))
    assertTrue(state.isGameOver)
    assertEquals(Side.WHITE, state.winner)
  }

  @Test
  fun fifteenKingMovesEachWithoutCaptureDraw() {
    val state = game(p(0, 1) to king, p(7, 6) to blackKing)
    // Each round is one king move per side, so 15 rounds make 30 quiet plies; the game must not
    // end before Black's 15th move and then ends without a winner.
    repeat(15) {
      if (it % 2 == 0) state.play(p(0, 1), p(1, 0)) else state.play(p(1, 0), p(0, 1))
      assertFalse(state.isGameOver)
      if (it % 2 == 0) state.play(p(7, 6), p(6, 7)) else state.play(p(6, 7), p(7, 6))
    }
    assertTrue(state.isGameOver)
    assertNull(state.winner)
  }

  @Test
  fun moveOnACopyLeavesTheOriginal() {
    val state = GameState()
    val copy = state.copy()
    // copy() duplicates each row array, so the move changes neither the original's squares nor its
    // turn.
    copy.play(p(2, 1), p(3, 0))
    assertEquals(man, state.pieceAt(p(2, 1)))
    assertNull(state.pieceAt(p(3, 0)))
    assertEquals(Side.WHITE, state.currentTurn)
    assertEquals(Side.BLACK, copy.currentTurn)
  }
}
