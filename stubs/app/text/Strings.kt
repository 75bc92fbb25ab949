// Stand-in for string concatenation in its compiled form.
package app.text

object Strings {
  fun concat(vararg parts: Any?) = parts.joinToString("")
}
