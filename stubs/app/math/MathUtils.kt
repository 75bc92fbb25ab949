// Stand-in for Kotlin's rounding of a float to an int.
package app.math

object MathUtils {
  /**
   * NaN rounds to 0 here, where Kotlin's roundToInt throws.
   */
  fun round(x: Float) = Math.round(x)
}
