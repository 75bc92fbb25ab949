// Stand-in for a JSON layout library's size kinds.
package schema

abstract class SizeSpec
