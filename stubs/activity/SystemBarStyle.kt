// Stand-in for androidx.activity's SystemBarStyle: a bar's scrim colours in light and dark mode.
package activity

class SystemBarStyle(val lightScrim: Int, val darkScrim: Int) {
  fun getScrim(isDark: Boolean): Int = if (isDark) darkScrim else lightScrim
}
