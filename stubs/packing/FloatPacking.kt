// Stand-in for Compose's float packing helper: hands on to Compose's packFloats.
package packing

import androidx.compose.ui.util.packFloats

object FloatPacking {
    @JvmStatic
    fun pack(first: Float, second: Float) = packFloats(first, second)
}
