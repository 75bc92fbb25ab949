// Stand-in for a library's merged disposable; kind 1 detaches an observer from an error collector.
package app.errors

import app.registry.ErrorCollector
import java.io.Closeable

class Subscription(val target: Any, val kind: Int, val item: Any?) : Closeable {
  override fun close() {
    (target as ErrorCollector).observers.remove(item)
  }
}
