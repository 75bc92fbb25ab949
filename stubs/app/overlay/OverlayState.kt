// Stand-in for a layout library's error view model: mode, counts and detail texts.
package app.overlay

data class OverlayState(val expanded: Boolean, val errorCount: Int, val warningCount: Int, val errorText: String, val warningText: String) {
  fun countLabel() = listOf(errorCount, warningCount).filter { it > 0 }.joinToString("/")
}
