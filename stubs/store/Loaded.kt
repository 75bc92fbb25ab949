// Stand-in for a data store's state holding data read at a version.
package store

class Loaded(version: Int) : StoreState(version)
