/*
 * Orders two values in one of several ways chosen by the kind fixed at construction. Both
 * arguments are cast to the type that kind expects, so mismatched arguments throw
 * ClassCastException. The kinds cover ordered items, byte arrays, state paths, files, layout
 * nodes, semantics items and, by default, numeric pairs.
 */
package app.holder

import androidx.compose.ui.node.a_2
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import java.io.File
import paths.StatePath
import semantics.SemanticsItem
import semantics.SemanticsKeys

class KeyComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(p0: Any?, p1: Any?): Int {
        when (kind) {
            0 -> return (p0 as OrderedItem).order.compareTo((p1 as OrderedItem).order)

            1 -> {
                val first = p0 as ByteArray
                val second = p1 as ByteArray
                // Arrays of different length are ordered by size alone, shorter first, before any
                // byte is read; for example [9] sorts before [0, 0].
                if (first.size == second.size) {
                    for (i in first.indices) {
                        val b1 = first[i]
                        val b2 = second[i]
                        if (b1 != b2) {
                            // Bytes are signed, so 0x80 (-128) sorts before 0x01 (1).
                            return b1 - b2
                        }
                    }
                    return 0
                }
                return first.size - second.size
            }

            2 -> {
                val path = p0 as StatePath
                val otherPath = p1 as StatePath
                if (path.topLevelId == otherPath.topLevelId) {
                    val list = path.states
                    val otherList = otherPath.states
                    // Only the common prefix is compared, each pair by its first string and then
                    // by its second.
                    val length = Math.min(list.size, otherList.size)
                    for (i in 0 until length) {
                        val state = list[i] as Pair<*, *>
                        val otherState = otherList[i] as Pair<*, *>
                        val idDiff = (state.first as String).compareTo(otherState.first as String)
                        if (idDiff != 0) {
                            return idDiff
                        }
                        val stateDiff = (state.second as String).compareTo(otherState.second as String)
                        if (stateDiff != 0) {
                            return stateDiff
                        }
                    }
                    // If one state list is a prefix of the other, the shorter path sorts first;
                    // sizes 2 and 3 give -1.
                    return list.size - otherList.size
                }
                // Paths under different top-level ids are ordered by id alone, whatever their
                // states.
                return (path.topLevelId - otherPath.topLevelId).toInt()
            }

            3 -> {
                return CrashlyticsReportPersistence.d(p0 as File, p1 as File)
            }

            4 -> {
                return CrashlyticsReportPersistence.c(p0 as File, p1 as File)
            }

            5 -> {
                val node = p0 as a_2
                val otherNode = p1 as a_2
                val z = node.y.o.z
                val otherZ = otherNode.y.o.z
                // Nodes are ordered by z-index, with ties broken by place order (q()).
                return if (z == otherZ) node.q().compareTo(otherNode.q()) else z.compareTo(otherZ)
            }

            6 -> {
                val key = SemanticsKeys.orderKey
                val order = (p0 as SemanticsItem).config().props.get(key)
                // A missing order counts as 0, so unordered items sort after negative orders and
                // before positive ones.
                val floatValue = ((order ?: 0.0F) as Number).toFloat()
                val otherOrder = (p1 as SemanticsItem).config().props.get(key)
                return floatValue.compareTo(((otherOrder ?: 0.0F) as Number).toFloat())
            }

            else -> {
                val first = p0 as Pair<*, *>
                val second = p1 as Pair<*, *>
                // Each pair is measured as second minus first, after both are truncated to Int:
                // (2, 5) spans 3 and so sorts before (0, 10), which spans 10.
                return (first.second as Number).toInt() - (first.first as Number).toInt() -
                    ((second.second as Number).toInt() - (second.first as Number).toInt())
            }
        }
    }
}
