// Stand-in for the transition class of a layout library: AndroidX's Transition.
package animation

typealias SceneTransition = androidx.transition.Transition
