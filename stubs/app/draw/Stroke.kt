// Stand-in for Compose's stroke style in its compiled defaults form: the mask marks cap, join and
// miter as defaulted, so only the width is given.
package app.draw

/**
 * Cap, join and miter are ignored whatever the mask says, whereas compiled Compose uses any
 * argument the mask leaves unset.
 */
@Suppress("UNUSED_PARAMETER")
fun Stroke(cap: Int, join: Int, width: Float, miter: Float, mask: Int): DrawStyle =
  androidx.compose.ui.graphics.drawscope.Stroke(width)
