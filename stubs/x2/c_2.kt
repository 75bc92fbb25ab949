// Stand-in for a shrunk continuation of a tasks library.
package x2

fun interface c_2 {
    fun c()
}
