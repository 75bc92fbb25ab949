// Stand-in for androidx.collection's object list.
package app.containers

typealias ObjectCollection = androidx.collection.ObjectList<Any?>
