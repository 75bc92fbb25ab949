// Stand-in for a layout library's host view that owns the handler its actions run with.
package binding

interface HostView {
    fun getActionHandler(): Any?
}
