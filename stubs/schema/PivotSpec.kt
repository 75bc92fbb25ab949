// Stand-in for a JSON layout library's pivot kinds.
package schema

abstract class PivotSpec
