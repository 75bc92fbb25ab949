// Stand-in for a JSON layout library's right-to-left mirror filter.
package schema

class MirrorFilter : FilterSpec()
