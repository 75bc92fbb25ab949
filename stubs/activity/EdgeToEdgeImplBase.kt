// Stand-ins for androidx.activity's per-API edge-to-edge implementations (internal there), done
// through public platform and androidx.core API. Before API 26 nothing is changed.
package activity

import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import edge.EdgeToEdgeController

open class EdgeToEdgeImplBase(val kind: Int) : EdgeToEdgeController {
  override fun setUp(statusBarStyle: SystemBarStyle, navigationBarStyle: SystemBarStyle, window: Window, view: View, statusBarIsDark: Boolean, navigationBarIsDark: Boolean) {}

  override fun adjustLayoutInDisplayCutoutMode(window: Window) {}
}

open class EdgeToEdgeImplApi26(kind: Int) : EdgeToEdgeImplBase(kind) {
  override fun setUp(statusBarStyle: SystemBarStyle, navigationBarStyle: SystemBarStyle, window: Window, view: View, statusBarIsDark: Boolean, navigationBarIsDark: Boolean) {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.statusBarColor = statusBarStyle.getScrim(statusBarIsDark)
    window.navigationBarColor = navigationBarStyle.getScrim(navigationBarIsDark)
    WindowInsetsControllerCompat(window, view).run {
      isAppearanceLightStatusBars = !statusBarIsDark
      isAppearanceLightNavigationBars = !navigationBarIsDark
    }
  }
}

open class EdgeToEdgeImplApi28(kind: Int) : EdgeToEdgeImplApi26(kind) {
  override fun adjustLayoutInDisplayCutoutMode(window: Window) {
    window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
  }
}

open class EdgeToEdgeImplApi29(kind: Int) : EdgeToEdgeImplApi28(kind) {
  override fun setUp(statusBarStyle: SystemBarStyle, navigationBarStyle: SystemBarStyle, window: Window, view: View, statusBarIsDark: Boolean, navigationBarIsDark: Boolean) {
    super.setUp(statusBarStyle, navigationBarStyle, window, view, statusBarIsDark, navigationBarIsDark)
    window.isStatusBarContrastEnforced = false
    // Navigation-bar contrast enforcement is always switched off here, whereas androidx.activity
    // keeps it on for a navigation bar style that follows the system night mode.
    window.isNavigationBarContrastEnforced = false
  }
}

class EdgeToEdgeImplApi30(kind: Int) : EdgeToEdgeImplApi29(kind) {
  override fun adjustLayoutInDisplayCutoutMode(window: Window) {
    window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
  }
}
