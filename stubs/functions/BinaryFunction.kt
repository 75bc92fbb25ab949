// Stand-in for a two-argument function; a suspending block with receiver compiles to one (receiver, continuation).
package functions

typealias BinaryFunction = (Any?, Any?) -> Any?
