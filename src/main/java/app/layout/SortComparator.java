/*
 * Comparator with three fixed orderings chosen by mode: items by left edge, items by right edge
 * descending, and ValuePairs whose second element is a Bounds by top edge. Modes 0 and 1 cast
 * arguments to ItemNode and any other mode casts to ValuePair, so using an instance with the other
 * element type throws ClassCastException.
 */
package app.layout;

import app.geometry.Bounds;
import app.lang.ValuePair;
import app.node.ItemNode;

import java.util.Comparator;

public final class SortComparator implements Comparator {
   public static final SortComparator ORDER_BY_POSITION = new SortComparator(0);
   public static final SortComparator ORDER_BY_REVERSE = new SortComparator(1);
   public static final SortComparator ORDER_BY_TOP = new SortComparator(2);
   /**
    * 0 and 1 pick the two ItemNode orderings; every other value falls to the ValuePair ordering.
    */
   public final int mode;

   public SortComparator(int mode) {
      this.mode = mode;
   }

   @Override
   public final int compare(Object o1, Object o2) {
      switch(this.mode) {
      case 0:
         // left edge, then top, bottom and right edge
         ItemNode first = (ItemNode)o1;
         ItemNode second = (ItemNode)o2;
         Bounds firstBounds = first.getBounds();
         Bounds secondBounds = second.getBounds();
         int result = Float.compare(firstBounds.left, secondBounds.left);
         // Example: lefts 10 and 10, tops 5 and 8 give a negative result, so the first item sorts
         // earlier; right is compared only when left, top and bottom all tie.
         if (result == 0 && (result = Float.compare(firstBounds.top, secondBounds.top)) == 0 && (result = Float.compare(firstBounds.bottom, secondBounds.bottom)) == 0) {
            result = Float.compare(firstBounds.right, secondBounds.right);
         }

         return result;
      case 1:
         // right edge descending, then top, bottom and left edge descending
         ItemNode firstNode = (ItemNode)o1;
         ItemNode secondNode = (ItemNode)o2;
         Bounds firstRect = firstNode.getBounds();
         Bounds secondRect = secondNode.getBounds();
         // Arguments are swapped here so larger right edges come first.
         int order = Float.compare(secondRect.right, firstRect.right);
         // Top and bottom stay ascending here; only the right and left edges are reversed.
         if (order == 0 && (order = Float.compare(firstRect.top, secondRect.top)) == 0 && (order = Float.compare(firstRect.bottom, secondRect.bottom)) == 0) {
            order = Float.compare(secondRect.left, firstRect.left);
         }

         return order;
      default:
         // top edge of the paired bounds, then bottom edge
         ValuePair firstPair = (ValuePair)o1;
         ValuePair secondPair = (ValuePair)o2;
         // Example: tops 3 and 3 with bottoms 9 and 7 make the second pair sort first; pairs tied
         // on both top and bottom compare equal.
         int byTop = Float.compare(((Bounds)firstPair.second).top, ((Bounds)secondPair.second).top);
         if (byTop == 0) {
            byTop = Float.compare(((Bounds)firstPair.second).bottom, ((Bounds)secondPair.second).bottom);
         }

         return byTop;
      }
   }
}
