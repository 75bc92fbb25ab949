/*
 * Runs one of two node actions chosen by kind: 0 refreshes the node's locals, and any other value
 * notifies its element.
 */
package app.lambda

import app.locals.LocalsConsumer

import kotlin.jvm.internal.Lambda

@Suppress("ClassName")
class ActionLambda(val node: CompatNode, val kind: Int) : Lambda<Unit>(0),
  () -> Unit {
  override operator fun invoke() {
    when (kind) {
      0 -> node.refreshLocals()
      else -> (node.element as LocalsConsumer).onLocalsUpdated(node)
    }
  }
}
