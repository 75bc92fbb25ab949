// Stand-in for Compose's packed Size accessors: hands on to Compose's float unpacking.
package geometry

import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2

object SizeValue {
    @JvmStatic
    fun width(packed: Long) = unpackFloat1(packed)

    @JvmStatic
    fun height(packed: Long) = unpackFloat2(packed)
}
