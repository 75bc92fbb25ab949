// Stand-in for the border drawer of the layout library the app ships: the view it draws on.
package app.drawing;

import android.util.DisplayMetrics;
import android.view.View;

public class BorderDrawer {
   public final View view;

   public BorderDrawer(View view) {
      this.view = view;
   }

   public DisplayMetrics getMetrics() {
      return view.getResources().getDisplayMetrics();
   }
}
