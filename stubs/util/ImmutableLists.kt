// Stand-in for an HTTP library's helper making an unmodifiable list.
package util

import java.util.Collections

object ImmutableLists {
  @JvmStatic
  fun <T> of(vararg elements: T): List<T> = Collections.unmodifiableList(elements.toList())
}
