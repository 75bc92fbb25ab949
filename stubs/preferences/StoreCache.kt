// Stand-in for the cache of opened preference stores, by name.
package preferences

import java.util.concurrent.ConcurrentHashMap

object StoreCache {
  @JvmField
  val STORES = ConcurrentHashMap<String, Any>()
}
