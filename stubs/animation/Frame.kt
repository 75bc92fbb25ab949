// Stand-in for an animation library's value vector: Compose's AnimationVector.
package animation

typealias Frame = androidx.compose.animation.core.AnimationVector
