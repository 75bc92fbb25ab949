// Stand-in for a layout library's image view that reports each change of its image.
package app.drawing

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import transitions.SnapshotCallback

open class LoadableImageView(context: Context) : ImageView(context) {
  private var callback: SnapshotCallback? = null

  fun setImageChangeCallback(callback: SnapshotCallback?) {
    this.callback = callback
  }

  override fun setImageDrawable(drawable: Drawable?) {
    super.setImageDrawable(drawable)
    callback?.invoke()
  }
}
