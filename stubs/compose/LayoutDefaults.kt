// Stand-in for androidx.activity.compose's default content layout params.
package compose

import android.view.ViewGroup

object LayoutDefaults {
  val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
