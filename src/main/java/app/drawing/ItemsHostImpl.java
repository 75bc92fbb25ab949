/*
 * Minimal ItemsHost that stores the list reference as given; getItems returns null until a list is
 * assigned.
 */
package app.drawing;

import java.util.List;

public final class ItemsHostImpl implements ItemsHost {
   public List items;

   @Override
   public final List getItems() {
      return this.items;
   }

   @Override
   public final void setItems(List items) {
      this.items = items;
   }
}
