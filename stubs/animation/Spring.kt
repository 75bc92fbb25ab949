// Stand-in for an animation library's one-dimensional spring: Compose's FloatSpringSpec.
package animation

typealias Spring = androidx.compose.animation.core.FloatSpringSpec
