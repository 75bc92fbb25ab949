// Stand-in for androidx.activity's default bar scrims.
package activity

import android.graphics.Color

object BarStyleDefaults {
  val lightScrim = Color.argb(0xe6, 0xff, 0xff, 0xff)
}
