// Stand-in for a data store's state after a failed read.
package store

class ReadFailed(val error: Throwable, version: Int) : StoreState(version)
