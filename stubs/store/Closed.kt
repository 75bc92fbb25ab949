// Stand-in for a data store's final state once closed.
package store

object Closed : StoreState(Int.MAX_VALUE)
