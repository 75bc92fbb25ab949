// Stand-in for an analytics SDK's session component: creates the components it needs.
package analytics

class AnalyticsHolder(analytics: Analytics) : AnalyticsHost(analytics) {
  fun ensureInitialized() {
    if (analytics.eventClient == null) analytics.eventClient = EventClient(analytics)
  }

  fun ensureSession() {
    if (analytics.session == null) analytics.session = Analytics.Session()
  }
}
