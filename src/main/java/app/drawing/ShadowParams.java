/*
 * Holds the mutable shadow settings for a BorderDrawer with a reusable Paint and Rect; size starts
 * at the shadow_size resource, color black, alpha 0.14, opacity 0.5.
 */
package app.drawing;

import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;

import info.lanmelio.shashki.R;

public final class ShadowParams {
   /**
    * Null until assigned elsewhere; nothing here builds it.
    */
   public NinePatch shadowPatch;
   public float shadowSize;
   public int shadowColor;
   public float shadowAlpha;
   public final BorderDrawer drawer;
   public final float defaultShadowSize;
   public final Paint shadowPaint;
   public final Rect shadowBounds;
   public float shadowOpacity;
   public float shadowScale;

   public ShadowParams(BorderDrawer drawer) {
      this.drawer = drawer;
      // Read once at construction; shadowSize may change later while defaultShadowSize keeps this
      // starting value.
      this.defaultShadowSize = drawer.view.getContext().getResources().getDimension(R.dimen.shadow_size);
      this.shadowSize = this.defaultShadowSize;
      this.shadowColor = Color.BLACK;
      this.shadowAlpha = 0.14F;
      this.shadowPaint = new Paint();
      this.shadowBounds = new Rect();
      this.shadowOpacity = 0.5F;
   }
}
