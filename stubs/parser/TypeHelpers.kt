// Stand-in for a JSON layout library's type checks of expression values.
package parser

import android.net.Uri

object TypeHelpers {
  @JvmField
  val TYPE_HELPER_DOUBLE: (Any) -> Boolean = { it is Double }

  @JvmField
  val TYPE_HELPER_INT: (Any) -> Boolean = { it is Long }

  @JvmField
  val TYPE_HELPER_URI: (Any) -> Boolean = { it is Uri }

  @JvmField
  val TYPE_HELPER_COLOR: (Any) -> Boolean = { it is Int }

  @JvmField
  val TYPE_HELPER_BOOLEAN: (Any) -> Boolean = { it is Boolean }

  @JvmField
  val TYPE_HELPER_STRING: (Any) -> Boolean = { it is String }
}
