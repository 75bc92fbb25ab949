// Stand-in for a layout engine's comparison operator.
package relation

interface Comparison
