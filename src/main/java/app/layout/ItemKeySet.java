/*
 * Collects, in child order, the ids of an item's children that also appear as keys in a given map,
 * alongside the item's config.
 */
package app.layout;

import app.node.ItemNode;
import app.node.NodeConfig;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class ItemKeySet {
   public final ItemNode item;
   public final NodeConfig config;
   public final LinkedHashSet keys;

   public ItemKeySet(ItemNode item, Map map) {
      this.item = item;
      this.config = item.config;
      this.keys = new LinkedHashSet();
      List allItems = item.getChildren(false, true);
      int size = allItems.size();

      for(int i = 0; i < size; ++i) {
         ItemNode child = (ItemNode)allItems.get(i);
         // Ids absent from the map are skipped; the LinkedHashSet drops repeats while keeping
         // first-seen order.
         if (map.containsKey(child.id)) {
            this.keys.add(child.id);
         }
      }
   }
}
