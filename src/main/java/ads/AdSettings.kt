package ads

import android.content.Context

/** The app's ad settings: the stored consent answer lives in these preferences. */
class AdSettings(context: Context) {
  val preferences: Any = context.getSharedPreferences("ad_settings", Context.MODE_PRIVATE)
}
