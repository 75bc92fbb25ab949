// Stand-in for Compose's modifier local consumer.
package app.locals

fun interface LocalsConsumer {
  fun onLocalsUpdated(scope: Any)
}
