// Stand-in for the measurement library's upload-controller component base: counted on the
// controller when made and when initialised.
package u2

open class Part(u: E1_2) : Component(u.a) {
    private val u = u.also { it.t++ }

    override fun t() {
        super.t()
        u.s++
    }
}
