// Stand-in for a data store's state holding read data of a version.
package store

class Loaded(val data: Any?, version: Int) : StoreState(version)
