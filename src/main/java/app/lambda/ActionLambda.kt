package app.lambda

import app.locals.LocalsConsumer

import kotlin.jvm.internal.Lambda

/**
 * Index selects between refreshing the locals and notifying the element that they were updated.
 */
@Suppress("ClassName")
class ActionLambda(val `$this`: CompatNode, val `$idx`: Int) : Lambda<Unit>(0),
  () -> Unit {
  override operator fun invoke() {
    when (`$idx`) {
      0 -> `$this`.refreshLocals()
      else -> (`$this`.element as LocalsConsumer).onLocalsUpdated(`$this`)
    }
  }
}
