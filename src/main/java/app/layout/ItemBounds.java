/*
 * Pairs an ItemNode with a Rect; both references are set once at construction.
 */
package app.layout;

import android.graphics.Rect;

import app.node.ItemNode;

public final class ItemBounds {
   public final ItemNode item;
   public final Rect bounds;

   public ItemBounds(ItemNode item, Rect bounds) {
      this.item = item;
      this.bounds = bounds;
   }
}
