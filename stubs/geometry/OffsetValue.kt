// Stand-in for Compose's packed Offset accessors: hands on to Compose's float unpacking.
package geometry

import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2

object OffsetValue {
    @JvmStatic
    fun x(packed: Long) = unpackFloat1(packed)

    @JvmStatic
    fun y(packed: Long) = unpackFloat2(packed)
}
