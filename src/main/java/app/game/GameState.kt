package app.game

/**
 * Russian draughts on 8x8: White starts on rows 0-2 and moves up, Black on rows 5-7. Also keeps
 * what the screen reads: the selection and its moves, a redraw counter and a busy flag.
 */
class GameState {
  @JvmField var pieces = Array(8) { arrayOfNulls<Piece>(8) }
  @JvmField var currentTurn = Side.WHITE
  @JvmField var isGameOver = false
  @JvmField var winner: Side? = null
  @JvmField var selected: Position? = null
  @JvmField var availableMoves: MutableMap<Position, Move> = LinkedHashMap()
  @JvmField var revision = 0
  @JvmField var busy = false
  // The piece that has to jump on, and the plies in a row with only kings moved and no capture.
  private var jumping: Position? = null
  private var quietKingMoves = 0

  init {
    newGame()
  }

  fun newGame() {
    // Twelve men a side on odd row + col squares, rows 3 and 4 empty. For example, row 0 holds
    // cols 1, 3, 5 and 7.
    pieces = Array(8) { row -> Array(8) { col -> if ((row + col) % 2 == 1 && (row < 3 || row > 4)) Piece(row < 3, false) else null } }
    currentTurn = Side.WHITE
    isGameOver = false
    winner = null
    selected = null
    availableMoves = LinkedHashMap()
    jumping = null
    quietKingMoves = 0
    // Raising revision lets a search in flight see that a new game started.
    revision++
  }

  /**
   * Rows are copied but the Piece objects are shared; Piece has only vals, so moves on the copy
   * leave the original alone. Selection, hints and busy are not carried over.
   */
  fun copy() = GameState().also {
    it.pieces = Array(8) { row -> pieces[row].copyOf() }
    it.currentTurn = currentTurn
    it.isGameOver = isGameOver
    it.winner = winner
    it.jumping = jumping
    it.quietKingMoves = quietKingMoves
  }

  fun pieceAt(pos: Position): Piece? = pieces[pos.row][pos.col]

  /** Capturing is compulsory, and a piece in the middle of a capture is the only one to move. */
  fun legalMoves(side: Side): List<Move> {
    // A pending jump binds only when the side asked about is the side to move.
    val jumper = jumping?.takeIf { side == currentTurn }
    val origins = if (jumper != null) listOf(jumper) else List(64) { Position(it / 8, it % 8) }.filter { pieceAt(it)?.isWhite == (side == Side.WHITE) }
    val moves = origins.flatMap { movesOf(it) }
    val jumps = moves.filter { it.captures.isNotEmpty() }
    // While a capture continues, only that piece's jumps are offered.
    return if (jumps.isNotEmpty() || jumper != null) jumps else moves
  }

  fun movesFrom(pos: Position) = legalMoves(currentTurn).filter { it.from == pos }

  fun applyMove(move: Move) {
    val piece = pieceAt(move.from)!!
    val to = move.target
    pieces[move.from.row][move.from.col] = null
    for (captured in move.captures) pieces[captured.row][captured.col] = null
    // A man reaching the far row is crowned even mid-capture, and continues its jumps as a king.
    pieces[to.row][to.col] = if (piece.isKing || to.row != (if (piece.isWhite) 7 else 0)) piece else Piece(piece.isWhite, true)
    // Counts plies, not full moves: 30 plies are 15 moves by each side.
    quietKingMoves = if (piece.isKing && move.captures.isEmpty()) quietKingMoves + 1 else 0
    jumping = to.takeIf { move.captures.isNotEmpty() && movesOf(to).any { it.captures.isNotEmpty() } }
    // The turn passes only when the move captured nothing or the landed piece has no further
    // capture.
    if (jumping == null) currentTurn = if (currentTurn == Side.WHITE) Side.BLACK else Side.WHITE
    selected = null
    availableMoves = LinkedHashMap()
    revision++
    // 15 king moves each without a capture draw; the side left without a move loses.
    if (quietKingMoves >= 30) {
      // Draw: winner stays null.
      isGameOver = true
    } else if (legalMoves(currentTurn).isEmpty()) {
      isGameOver = true
      // The side to move has no legal move and loses.
      winner = if (currentTurn == Side.WHITE) Side.BLACK else Side.WHITE
    }
  }

  // Steps and jumps of the piece at from: men step forward one square and jump both ways, kings
  // go any distance and land on any free square past the piece they capture.
  private fun movesOf(from: Position): List<Move> {
    val piece = pieceAt(from)!!
    val moves = ArrayList<Move>()
    for (dr in intArrayOf(-1, 1)) for (dc in intArrayOf(-1, 1)) {
      var r = from.row + dr
      var c = from.col + dc
      var captured: Position? = null
      while (r in 0..7 && c in 0..7) {
        val other = pieces[r][c]
        if (other != null) {
          // Meeting an own piece, or a second piece after a capture, ends this direction.
          if (captured != null || other.isWhite == piece.isWhite) break
          captured = Position(r, c)
        } else if (captured != null) {
          // A king keeps adding landing squares past the captured piece until the line is blocked.
          moves.add(Move(from, Position(r, c), listOf(captured)))
        } else if (piece.isKing || dr == (if (piece.isWhite) 1 else -1)) {
          moves.add(Move(from, Position(r, c), emptyList()))
        }
        // A man looks at most two squares: the adjacent one, and the square past an enemy piece on
        // it.
        if (!piece.isKing && (other == null || r != from.row + dr)) break
        r += dr
        c += dc
      }
    }
    return moves
  }
}
