package app.consent

import runtime.ComposableContent

object ComposableHolder {
  val content: ComposableContent = {}
}
