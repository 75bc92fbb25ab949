// Stand-in for a data store's state: each state has a version.
package store

sealed class StoreState(val version: Int)
