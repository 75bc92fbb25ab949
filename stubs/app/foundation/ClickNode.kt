// Stand-in for Compose foundation's clickable node.
package app.foundation

class ClickNode(val enabled: Boolean, val onClick: () -> Unit)
