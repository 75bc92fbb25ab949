// Stand-in for Kotlin's abstract map.
package app.util

typealias BaseMap = AbstractMap<Any?, Any?>
