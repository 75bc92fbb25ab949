// Stand-in for an analytics SDK's event front end: records the events and user properties it is given.
package analytics

import android.os.Bundle

class EventClient(analytics: Analytics) : AnalyticsHost(analytics) {
  @JvmField val events = ArrayList<Pair<String, Bundle?>>()
  @JvmField val properties = HashMap<String, Any?>()

  fun setProperty(timestamp: Long, value: Any?, origin: String, name: String) {
    properties[name] = value
  }

  fun logEventBundle(origin: String, name: String, params: Bundle?, timestamp: Long) =
    logEventInternal(origin, name, params, false, true, timestamp)

  fun logEventInternal(origin: String, name: String, params: Bundle?, adId: Boolean, checkRules: Boolean, timestamp: Long) {
    events += name to params
  }
}
