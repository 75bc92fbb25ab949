// Stand-in for androidx.activity's edge-to-edge interface.
package edge

import activity.SystemBarStyle
import android.view.View
import android.view.Window

interface EdgeToEdgeController {
  fun setUp(statusBarStyle: SystemBarStyle, navigationBarStyle: SystemBarStyle, window: Window, view: View, statusBarIsDark: Boolean, navigationBarIsDark: Boolean)

  fun adjustLayoutInDisplayCutoutMode(window: Window)
}
