// Stand-in for an analytics SDK's consent value, each with its character.
package analytics

enum class InitState(@JvmField val symbol: Char) { UNINITIALIZED('-'), POLICY('+'), DENIED('0'), GRANTED('1') }
