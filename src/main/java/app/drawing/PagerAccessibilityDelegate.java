package app.drawing;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.A0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.Z_2;

public final class PagerAccessibilityDelegate extends A0_2 {
   public final PagerView pager;

   public PagerAccessibilityDelegate(RecyclerView recyclerView, PagerView pager) {
      super(recyclerView);
      this.pager = pager;
   }

   @Override
   public final boolean j(ViewGroup host, View child, AccessibilityEvent event) {
      // a page that gains accessibility focus becomes the current page
      if (child != null && event != null && event.getEventType() == 32768) {
         Integer position = (Integer)child.getTag(2131296366);
         if (position != null) {
            int index = position;
            PagerView pager = this.pager;
            Z_2 adapter = pager.getViewPager().getAdapter();
            // The tagged position is used only if it falls inside the adapter's current item
            // range.
            if (adapter != null && index >= 0 && index < adapter.getItemCount()) {
               pager.setCurrentItem$div_release(index);
            }
         }
      }

      // The event is always passed on, whether or not the page changed.
      return b.onRequestSendAccessibilityEvent(host, child, event);
   }
}
