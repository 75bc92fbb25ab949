// Stand-in for a layout library's error collectors: one per data tag and data.
package app.registry

class ErrorRegistry {
  private val collectors = HashMap<Pair<Any?, Any?>, ErrorCollector>()

  fun collectorFor(tag: Any?, data: Any?) = collectors.getOrPut(tag to data) { ErrorCollector() }
}
