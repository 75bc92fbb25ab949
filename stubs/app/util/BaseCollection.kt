// Stand-in for Kotlin's abstract collection.
package app.util

typealias BaseCollection = AbstractCollection<Any?>
