// Stand-in for a JSON layout library's fixed pivot.
package schema

class FixedPivot(val value: FixedSizeValue) : PivotSpec()
