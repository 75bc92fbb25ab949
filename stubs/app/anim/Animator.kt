// Stand-in for an animation handle of a library the app ships: the platform Animator.
package app.anim

typealias Animator = android.animation.Animator
