// Stand-in for a node's scroll range in Compose's semantics tree.
package app.node;

public class NodeRange {
}
