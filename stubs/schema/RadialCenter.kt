// Stand-in for a JSON layout library's radial gradient centre kinds.
package schema

abstract class RadialCenter
