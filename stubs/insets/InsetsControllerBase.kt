// Stand-ins for androidx.core's per-API window insets controllers (internal there): light status
// bar icons through the platform API of each level; before API 26 nothing is changed.
package insets

import android.view.View
import android.view.Window
import android.view.WindowInsetsController

open class InsetsControllerBase(val window: Window) {
  open fun setLightStatusBars(light: Boolean) {}
}

class InsetsControllerApi26(window: Window) : InsetsControllerBase(window) {
  @Suppress("DEPRECATION")
  override fun setLightStatusBars(light: Boolean) {
    val decorView = window.decorView
    val flags = decorView.systemUiVisibility
    decorView.systemUiVisibility =
      if (light) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
  }
}

class InsetsControllerApi30(window: Window) : InsetsControllerBase(window) {
  override fun setLightStatusBars(light: Boolean) {
    val appearance = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
    window.insetsController?.setSystemBarsAppearance(if (light) appearance else 0, appearance)
  }
}
