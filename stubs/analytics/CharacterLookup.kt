// Stand-in for an analytics SDK's consent parser: the state a consent character stands for.
package analytics

object CharacterLookup {
  @JvmStatic
  fun find(c: Char): InitState = InitState.entries.firstOrNull { it.symbol == c } ?: InitState.UNINITIALIZED
}
