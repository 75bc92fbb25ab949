package app.game

/** One step or one jump; a jump lists the square it captures. */
data class Move(@JvmField val from: Position, val target: Position, @JvmField val captures: List<Position>)
