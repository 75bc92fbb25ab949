// Stand-in for a layout engine's color value.
package values

class ColorValue(@JvmField val argb: Int)
