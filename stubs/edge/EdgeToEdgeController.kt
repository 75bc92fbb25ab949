// Stand-in for androidx.activity's edge-to-edge interface, with the view-tree saved-state owner
// lookups it is reached through.
package edge

import activity.SystemBarStyle
import android.view.View
import android.view.Window
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

interface EdgeToEdgeController {
  fun setUp(statusBarStyle: SystemBarStyle, navigationBarStyle: SystemBarStyle, window: Window, view: View, statusBarIsDark: Boolean, navigationBarIsDark: Boolean)

  fun adjustLayoutInDisplayCutoutMode(window: Window)

  companion object {
    fun getSavedStateOwner(view: View): SavedStateRegistryOwner? = view.findViewTreeSavedStateRegistryOwner()

    fun setSavedStateOwner(view: View, owner: SavedStateRegistryOwner) = view.setViewTreeSavedStateRegistryOwner(owner)
  }
}
