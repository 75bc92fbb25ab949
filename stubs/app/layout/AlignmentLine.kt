// Stand-in for Compose's alignment line.
package app.layout

typealias AlignmentLine = androidx.compose.ui.layout.AlignmentLine
