// Stand-in for a JSON layout library's animation kinds.
package schema

enum class AnimationName {
  FADE, TRANSLATE, SCALE, NATIVE, SET, NO_ANIMATION
}
