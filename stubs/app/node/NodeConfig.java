// Stand-in for a node's configuration in Compose's semantics tree.
package app.node;

public class NodeConfig {
}
