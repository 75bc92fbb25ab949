package ordering

import app.game.Move

/**
 * Orders the candidate moves of searchBestMove, captures first: kind 3 then puts the moves
 * reaching the highest rows first (White's way, the maximizer's unless it plays Black), kind 4
 * those reaching the lowest rows.
 */
class MoveComparator(val kind: Int) : Comparator<Move> {
  override fun compare(a: Move, b: Move): Int {
    val rows = if (kind == 3) b.target.row - a.target.row else a.target.row - b.target.row
    // With kind 3 and equal capture counts, a move to row 5 sorts before one to row 2. Any kind
    // other than 3 orders like kind 4.
    return if (a.captures.size != b.captures.size) b.captures.size - a.captures.size else rows
  }
}
