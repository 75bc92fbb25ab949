// Stand-in for an analytics SDK's component base: the service it belongs to.
package analytics

open class AnalyticsHost(@JvmField val analytics: Analytics)
