// Stand-in for a layout library's error collector: reported errors become current on refresh.
package app.registry

import app.callback.StateObserver

class ErrorCollector {
  val observers = LinkedHashSet<StateObserver>()
  val reported = ArrayList<Throwable>()
  val errors = ArrayList<Throwable>()
  val warnings = ArrayList<Throwable>()

  fun refresh() {
    errors.clear()
    errors.addAll(reported)
  }
}
