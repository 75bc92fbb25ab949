// Stand-in for a composable's captured semantics value.
package app.props

class PropertySource(val value: String)
