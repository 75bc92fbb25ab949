// Stand-in for a layout library's error model: binds an observer to the collector of the bound data.
package app.binding

import app.callback.StateObserver
import app.errors.Subscription
import app.registry.ErrorRegistry

class ErrorBinder(val registry: ErrorRegistry, val observer: StateObserver) {
  var subscription: Subscription? = null
}
