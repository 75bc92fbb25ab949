// Stand-in for an animation library's one-dimensional spec: Compose's FloatAnimationSpec.
package animation

typealias Stepper = androidx.compose.animation.core.FloatAnimationSpec
