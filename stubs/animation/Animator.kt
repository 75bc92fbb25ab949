// Stand-in for an animation library's vectorized spec.
package animation

interface Animator {
  fun interpolate(output: Frame, from: Frame, to: Frame): Frame

  fun velocity(position: Frame, targetValue: Frame, spec: Frame): Long

  fun sample(duration: Long, initialValue: Frame, targetValue: Frame, initialVelocity: Frame): Frame

  fun sampleAt(value: Long, currentTime: Frame, startAt: Frame, duration: Frame): Frame

  fun onReset()
}
