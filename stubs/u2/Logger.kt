// Stand-in for the measurement library's (shrunk) log component and its levels.
package u2

import android.util.Log

class Logger(b: Any) : Component(b) {
    @JvmField val g = Level(Log.ERROR)
    @JvmField val j = Level(Log.WARN)
    @JvmField val m = Level(Log.INFO)
    @JvmField val n = Level(Log.DEBUG)
    @JvmField val o = Level(Log.VERBOSE)
}
