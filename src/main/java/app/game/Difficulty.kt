package app.game

/** Each difficulty is the search depth of the computer's turn. */
enum class Difficulty(val depth: Int) { EASY(2), MEDIUM(4), HARD(6) }
