// Stand-in for a JSON layout library's fixed radial gradient centre.
package schema

class FixedRadialCenter(val value: FixedSizeValue) : RadialCenter()
