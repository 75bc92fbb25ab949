// Stand-in for a JSON layout library's background kinds.
package schema

abstract class BackgroundSpec
