// Stand-in for Compose's layout node under shrunk names: y its layout delegate, o the measure pass,
// z the z-index, q() the place order.
package androidx.compose.ui.node

class a_2(val y: Delegate, private val placeOrder: Int) {
    fun q() = placeOrder

    class Delegate(val o: MeasurePass)

    class MeasurePass(val z: Float)
}
