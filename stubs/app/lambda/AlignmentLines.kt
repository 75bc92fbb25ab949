// Stand-in for Compose's alignment lines of a layout: line values in the owner's inner coordinator.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.lambda

import androidx.compose.ui.layout.HorizontalAlignmentLine
import androidx.compose.ui.layout.merge
import app.layout.AlignmentLine

class AlignmentLines(val owner: AlignmentLinesOwner) {
  var dirty = false
  val lineValues = HashMap<AlignmentLine, Int>()

  fun linesMapFor(c: Coordinator): Map<AlignmentLine, Int> = c.lines

  fun positionFor(c: Coordinator, line: AlignmentLine) = c.lines.getValue(line)

  companion object {
    // Moves the position out to the owner's inner coordinator and merges it with the line's value.
    fun addAlignmentLine(lines: AlignmentLines, line: AlignmentLine, position: Int, from: Coordinator) {
      var p = position
      var c = from
      // Unlike Compose, a coordinator on the way out never replaces the sum with its own value for
      // the line.
      while (c != lines.owner.innerCoordinator()) {
        p += if (line is HorizontalAlignmentLine) c.position.y else c.position.x
        c = c.wrapped!!
      }
      lines.lineValues[line] = lines.lineValues[line]?.let { line.merge(it, p) } ?: p
    }
  }
}
