// Stand-in for a library's merged action; kind 12 draws a coordinator on a canvas.
package app.holder

import app.graphics.Canvas
import app.lambda.Coordinator

class MultiAction(val target: Any, val kind: Int, val arg: Any) : () -> Unit {
  override fun invoke() = (target as Coordinator).draw(arg as Canvas)
}
