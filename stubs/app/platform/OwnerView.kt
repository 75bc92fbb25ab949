// Stand-in for Compose's owner view: observes the state reads of draws and layouts.
package app.platform

import androidx.compose.runtime.snapshots.SnapshotStateObserver

class OwnerView {
  /**
   * Runs changes inline; Compose posts off-looper ones to its handler.
   */
  val snapshotObserver = SnapshotStateObserver { it() }
}
