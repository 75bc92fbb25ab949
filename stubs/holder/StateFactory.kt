// Stand-in for a UI library's state factory: Compose's mutableStateOf.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package holder

import androidx.compose.runtime.ParcelableSnapshotMutableState
import androidx.compose.runtime.mutableStateOf

object StateFactory {
  @JvmStatic
  internal fun <T> create(value: T) = mutableStateOf(value) as ParcelableSnapshotMutableState<T>
}
