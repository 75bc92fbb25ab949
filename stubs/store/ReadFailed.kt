// Stand-in for a data store's state after a failed read.
package store

class ReadFailed(version: Int) : StoreState(version)
