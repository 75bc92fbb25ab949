/*
 * One piece on the board: white or black, man or king.
 */
package app.game

data class Piece(@JvmField val isWhite: Boolean, @JvmField val isKing: Boolean)
