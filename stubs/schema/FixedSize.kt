// Stand-in for a JSON layout library's fixed size.
package schema

class FixedSize(val value: FixedSizeValue) : SizeSpec()
