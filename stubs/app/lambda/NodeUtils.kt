// Stand-in for Compose's node helpers.
package app.lambda

object NodeUtils {
  fun requireOwner(node: LayoutNode) = checkNotNull(node.owner) { "LayoutNode should be attached to an owner" }
}
