// Stand-in for a data store's final state once closed.
package store

class Closed(val error: Throwable) : StoreState(Int.MAX_VALUE)
