// Stand-in for a layout engine's url value.
package values

class UrlValue(@JvmField val url: String)
