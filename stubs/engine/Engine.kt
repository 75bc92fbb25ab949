// Stand-in for an animation library's vectorized engine: hands on to Compose's VectorizedFloatAnimationSpec.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package engine

import androidx.compose.animation.core.Animations
import androidx.compose.animation.core.VectorizedFloatAnimationSpec
import animation.Animation
import animation.Frame

class Engine(animation: Animation) {
  private val spec = VectorizedFloatAnimationSpec<Frame>(object : Animations {
    override fun get(index: Int) = animation[index]
  })

  fun getEndVelocity(initialValue: Frame, targetValue: Frame, initialVelocity: Frame): Frame =
    spec.getEndVelocity(initialValue, targetValue, initialVelocity)

  fun getDurationNanos(initialValue: Frame, targetValue: Frame, initialVelocity: Frame): Long =
    spec.getDurationNanos(initialValue, targetValue, initialVelocity)

  fun getValueFromNanos(playTimeNanos: Long, initialValue: Frame, targetValue: Frame, initialVelocity: Frame): Frame =
    spec.getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)

  fun getVelocityFromNanos(playTimeNanos: Long, initialValue: Frame, targetValue: Frame, initialVelocity: Frame): Frame =
    spec.getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
}
