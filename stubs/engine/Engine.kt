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

  fun interpolate(initialValue: Frame, targetValue: Frame, initialVelocity: Frame): Frame =
    spec.getEndVelocity(initialValue, targetValue, initialVelocity)

  fun velocity(initialValue: Frame, targetValue: Frame, initialVelocity: Frame): Long =
    spec.getDurationNanos(initialValue, targetValue, initialVelocity)

  fun sample(playTimeNanos: Long, initialValue: Frame, targetValue: Frame, initialVelocity: Frame): Frame =
    spec.getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)

  fun sampleAt(playTimeNanos: Long, initialValue: Frame, targetValue: Frame, initialVelocity: Frame): Frame =
    spec.getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
}
