/*
 * Accessibility delegate for a pager's RecyclerView that switches the pager to whichever page
 * receives accessibility focus. The page index is read from a tag on the focused child view, and
 * the default RecyclerView handling runs afterwards in every case.
 */
package app.drawing;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate;

import info.lanmelio.shashki.R;

public final class PagerAccessibilityDelegate extends RecyclerViewAccessibilityDelegate {
   public final PagerView pager;

   public PagerAccessibilityDelegate(RecyclerView recyclerView, PagerView pager) {
      super(recyclerView);
      this.pager = pager;
   }

   @Override
   public final boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
      // a page that gains accessibility focus becomes the current page
      if (child != null && event != null && event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
         // Children without the pager_position tag give null and are ignored.
         Integer position = (Integer)child.getTag(R.id.pager_position);
         if (position != null) {
            int index = position;
            RecyclerView.Adapter adapter = pager.getViewPager().getAdapter();
            // With no adapter, or a tag outside 0 to itemCount - 1, the current item stays
            // unchanged.
            if (adapter != null && index >= 0 && index < adapter.getItemCount()) {
               pager.setCurrentItem$div_release(index);
            }
         }
      }

      // The event is passed on whether or not the page changed, so standard accessibility handling
      // still happens.
      return super.onRequestSendAccessibilityEvent(host, child, event);
   }
}
