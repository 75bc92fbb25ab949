// Stand-in for a layout library's tabs layout: its controller and tab data.
package tabs

class TabsLayout(val host: Any?, val items: List<Any?>?)
