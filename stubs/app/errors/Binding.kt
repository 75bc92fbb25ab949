// Stand-in for a layout library's binding: data tag and data.
package app.errors

typealias Binding = Pair<Any?, Any?>
