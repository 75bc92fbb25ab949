// Stand-in for a JSON layout library's variables an element reports its size to.
package schema

class LayoutProviderSpec(val heightVariableName: String?, val widthVariableName: String?)
