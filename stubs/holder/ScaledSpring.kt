// Stand-in for an animation library's springs with a visibility threshold per dimension.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package holder

import animation.Animation
import animation.Frame
import animation.Spring
import animation.Stepper

class ScaledSpring(dampingRatio: Float, stiffness: Float, threshold: Frame) : Animation {
  private val springs = Array(threshold.size) { Spring(dampingRatio, stiffness, threshold[it]) }

  override fun get(index: Int): Stepper = springs[index]
}
