// Stand-in for the pager view of the layout library the app ships: a frame around a paging list.
package app.drawing;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public class PagerView extends FrameLayout {
   private final RecyclerView viewPager;

   public PagerView(Context context, RecyclerView viewPager) {
      super(context);
      this.viewPager = viewPager;
      addView(viewPager);
   }

   public RecyclerView getViewPager() {
      return viewPager;
   }

   public void setCurrentItem$div_release(int item) {
      viewPager.scrollToPosition(item);
   }
}
