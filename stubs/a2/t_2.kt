// Stand-in for the shrunk precondition helper of the Play services library.
package a2

object t_2 {
    fun <T> g(o: T?): T = o ?: throw NullPointerException("null reference")
}
