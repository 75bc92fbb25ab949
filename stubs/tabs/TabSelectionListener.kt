// Stand-in for a tabs widget's selection listener.
package tabs

interface TabSelectionListener {
    fun onTabSelected(tab: TabItem)
    fun onTabReselected(tab: TabItem)
}
