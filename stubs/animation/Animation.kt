// Stand-in for an animation library's per-dimension specs.
package animation

interface Animation {
  operator fun get(index: Int): Stepper
}
