// Stand-in for a compat helper of AndroidX core: whether a view has been laid out.
package helpers

import android.view.View

object ViewLayoutChecks {
  @JvmStatic
  fun isLaidOut(view: View): Boolean = view.isLaidOut
}
