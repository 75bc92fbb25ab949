package ads

import android.content.Context
import android.content.SharedPreferences

/** The app's ad settings: the stored consent answer lives in these preferences. */
class AdSettings(context: Context) {
  /**
   * MODE_PRIVATE keeps this preferences file readable by this app alone.
   */
  val preferences: SharedPreferences = context.getSharedPreferences("ad_settings", Context.MODE_PRIVATE)
}
