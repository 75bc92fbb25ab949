// Stand-in for a JSON layout library's converters of raw JSON values; null means the value does not convert.
package parser

import android.graphics.Color
import android.net.Uri

object ValueConverter {
  @JvmField
  val NUMBER_TO_DOUBLE: (Any) -> Any? = { (it as? Number)?.toDouble() }

  @JvmField
  val NUMBER_TO_INT: (Any) -> Any? = { (it as? Number)?.toLong() }

  @JvmField
  val STRING_TO_URI: (Any) -> Any? = { (it as? String)?.let(Uri::parse) }

  @JvmField
  val STRING_TO_COLOR_INT: (Any) -> Any? = { (it as? String)?.let { color -> runCatching { Color.parseColor(color) }.getOrNull() } }

  // Booleans as they are, and the numbers 0 and 1.
  @JvmField
  val ANY_TO_BOOLEAN: (Any) -> Any? = { if (it is Boolean) it else (it as? Number)?.toInt()?.let { n -> if (n == 0 || n == 1) n == 1 else null } }
}
