// Stand-in for a layout library's step that draws a view into an image view.
package transitions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ImageView

class SnapshotCallback(private val source: View, private val target: ImageView) : () -> Unit {
  override fun invoke() = target.setImageBitmap(Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888).also { source.draw(Canvas(it)) })
}
