package callbacks

import android.util.Log
import com.yandex.mobile.ads.common.InitializationListener

/** Called by the ad SDK once it is initialized. */
class AdInitCallback(val kind: Int) : InitializationListener {
  /**
   * Only writes a debug log under the tag Ads.
   */
  override fun onInitializationCompleted() {
    Log.d("Ads", "initialized")
  }
}
