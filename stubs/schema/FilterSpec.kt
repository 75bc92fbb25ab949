// Stand-in for a JSON layout library's image filter kinds.
package schema

abstract class FilterSpec
