/*
 * Stateless singleton that passes ambient and spot shadow color reads and writes straight to a
 * RenderNode as packed color ints.
 */
package app.layout;

import android.graphics.RenderNode;

public final class ShadowColorAccessor {
   /**
    * Holds no state, so the one shared instance serves every caller.
    */
   public static final ShadowColorAccessor INSTANCE = new ShadowColorAccessor();

   public final int getAmbientShadowColor(RenderNode renderNode) {
      return renderNode.getAmbientShadowColor();
   }

   public final int getSpotShadowColor(RenderNode renderNode) {
      return renderNode.getSpotShadowColor();
   }

   public final void setAmbientShadowColor(RenderNode renderNode, int color) {
      renderNode.setAmbientShadowColor(color);
   }

   public final void setSpotShadowColor(RenderNode renderNode, int color) {
      renderNode.setSpotShadowColor(color);
   }
}
