// Stand-in for an analytics SDK's logger: writes its parts, in the order given, to the Android log.
package logging

import android.util.Log

class Logger(private val priority: Int, private val tag: String) {
  fun log(vararg parts: Any?) {
    Log.println(priority, tag, parts.joinToString(" "))
  }
}
