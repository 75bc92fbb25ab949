// Stand-in for a tabs widget's tab.
package tabs

class TabItem(val position: Int)
