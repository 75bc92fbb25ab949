/*
 * Tracks one drag within a shared list: its index plus start and end Y values and cells, all null
 * until assigned.
 */
package app.layout;

import app.node.NodeRange;
import app.runtime.ValidityOwner;

import java.util.List;

public final class DragSession implements ValidityOwner {
   public final int index;
   public final List items;
   public Float startY;
   public Float endY;
   public NodeRange startCell;
   public NodeRange endCell;

   public DragSession(int index, List items) {
      this.index = index;
      this.items = items;
      this.startY = null;
      this.endY = null;
      this.startCell = null;
      this.endCell = null;
   }

   // true while this session is still held in its list
   @Override
   public final boolean isInItems() {
      // DragSession does not override equals, so this is an identity check.
      return this.items.contains(this);
   }
}
