/*
 * Groups the reusable stroke Paint, Path and RectF that a BorderDrawer draws with, plus a stroke
 * width set once from the drawer's metrics.
 */
package app.drawing;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import app.util.Dimensions;

public final class BorderPaints {
   public final BorderDrawer drawer;
   public final Paint strokePaint;
   public final Path path;
   public final float strokeWidth;
   public final RectF rect;

   public BorderPaints(BorderDrawer drawer) {
      this.drawer = drawer;
      this.strokePaint = new Paint();
      this.path = new Path();
      // The 0.5 value is converted to pixels with the drawer's metrics; the field is final, so
      // later metric changes do not update it.
      this.strokeWidth = Dimensions.toPx(0.5D, drawer.getMetrics());
      this.rect = new RectF();
      // Outline-only stroke with anti-aliasing so the thin line is drawn smoothly.
      this.strokePaint.setStyle(Paint.Style.STROKE);
      this.strokePaint.setAntiAlias(true);
   }
}
