/*
 * A board square as row and column, each 0 to 7.
 */
package app.game

data class Position(val row: Int, val col: Int)
