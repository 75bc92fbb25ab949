// Stand-in for a platform version check of a services library the app ships.
package platform

import android.os.Build

object VersionChecks {
  @JvmStatic
  fun isAtLeastOreo(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
