// Stand-in for a data store's state before the first read.
package store

object Uninitialized : StoreState(-1)
