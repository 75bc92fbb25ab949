// Stand-in for a JSON layout library's fixed radial gradient radius.
package schema

class FixedRadialRadius(val value: FixedSizeValue)
