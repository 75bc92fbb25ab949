// Stand-in for Compose foundation's scroll state: value, maximum and the carried fraction.
package app.foundation

import androidx.compose.runtime.mutableIntStateOf

class ScrollPosition(initial: Int, max: Int) {
  val value = mutableIntStateOf(initial)
  val maxValue = mutableIntStateOf(max)
  var accumulator = 0f
}
