// Stand-in for a layout engine's date value.
package values

class DateValue(@JvmField val millis: Long)
