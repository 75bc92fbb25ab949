// Stand-in for a compat library's content info that wraps an implementation.
package content

class ContentData(val compat: ContentSource)
