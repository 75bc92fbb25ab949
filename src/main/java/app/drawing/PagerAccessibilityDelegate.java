package app.drawing;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate;

public final class PagerAccessibilityDelegate extends RecyclerViewAccessibilityDelegate {
   public final PagerView pager;

   public PagerAccessibilityDelegate(RecyclerView recyclerView, PagerView pager) {
      super(recyclerView);
      this.pager = pager;
   }

   @Override
   public final boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
      // a page that gains accessibility focus becomes the current page
      if (child != null && event != null && event.getEventType() == 32768) {
         Integer position = (Integer)child.getTag(2131296366);
         if (position != null) {
            int index = position;
            PagerView pager = this.pager;
            RecyclerView.Adapter adapter = pager.getViewPager().getAdapter();
            // The tagged position is used only if it falls inside the adapter's current item
            // range.
            if (adapter != null && index >= 0 && index < adapter.getItemCount()) {
               pager.setCurrentItem$div_release(index);
            }
         }
      }

      // The event is always passed on, whether or not the page changed.
      return super.onRequestSendAccessibilityEvent(host, child, event);
   }
}
