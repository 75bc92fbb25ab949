// Stand-in for an analytics SDK's setting chosen by API level.
package analytics

class Config(@JvmField val value: Int)
