// Stand-in for the creation extras of a library the app ships: a map of entries.
package app.common

abstract class Extras {
  val map: MutableMap<Any, Any?> = LinkedHashMap()
}
