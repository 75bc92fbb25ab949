// Stand-in for a node of Compose's semantics tree: id, configuration, bounds and children (none
// replaced or fake, so the child flags select the same list).
package app.node;

import app.geometry.Bounds;

import java.util.List;

public class ItemNode {
   public final int id;
   public final NodeConfig config;
   private final Bounds bounds;
   private final List<ItemNode> children;

   public ItemNode(int id, NodeConfig config, Bounds bounds, List<ItemNode> children) {
      this.id = id;
      this.config = config;
      this.bounds = bounds;
      this.children = children;
   }

   public List<ItemNode> getChildren(boolean includeReplaced, boolean includeFake) {
      return children;
   }

   public Bounds getBounds() {
      return bounds;
   }
}
