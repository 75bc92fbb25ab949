/*
 * The two players; White moves first in a new game.
 */
package app.game

enum class Side { WHITE, BLACK }
