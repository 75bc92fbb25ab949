// Stand-in for an analytics SDK's consent sources, each with its character.
package analytics

enum class ConsentStatus(@JvmField val value: Char) { UNSET('0'), MANIFEST('1'), INITIALIZATION('2'), API('3'), TCF('4') }
