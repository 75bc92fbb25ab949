// Stand-in for Compose's layout node: attached while it has an owner.
package app.lambda

class LayoutNode(var owner: Any? = null) {
  fun isAttached() = owner != null
}
