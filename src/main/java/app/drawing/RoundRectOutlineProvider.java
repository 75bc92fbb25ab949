/*
 * Supplies a rounded-rectangle outline over the whole view, using the configured corner radius
 * clamped to at most half the view's shorter side.
 */
package app.drawing;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import app.log.Logger;

public final class RoundRectOutlineProvider extends ViewOutlineProvider {
   public final BorderDrawer drawer;
   public final float cornerRadius;

   public RoundRectOutlineProvider(BorderDrawer drawer, float cornerRadius) {
      this.drawer = drawer;
      this.cornerRadius = cornerRadius;
   }

   @Override
   public final void getOutline(View view, Outline outline) {
      // A null view or outline leaves the outline untouched.
      if (view != null && outline != null) {
         int width = view.getWidth();
         int height = view.getHeight();
         float viewWidth = view.getWidth();
         float viewHeight = view.getHeight();
         float radius;
         // A zero or negative width or height gives a plain rectangle with radius 0.
         if (!(viewHeight <= 0.0F) && !(viewWidth <= 0.0F)) {
            // the radius is clamped to half of the shorter side
            float maxRadius = Math.min(viewHeight, viewWidth) / 2;
            float requested = this.cornerRadius;
            if (requested > maxRadius) {
               int level = Logger.level;
            }

            // Example: a 100x40 view with radius 30 gives maxRadius 20, so 20 is used; a radius of
            // 10 would pass through unchanged.
            radius = Math.min(requested, maxRadius);
         } else {
            radius = 0.0F;
         }

         // Bounds start at the view's top-left corner and use its integer width and height.
         outline.setRoundRect(0, 0, width, height, radius);
      }
   }
}
