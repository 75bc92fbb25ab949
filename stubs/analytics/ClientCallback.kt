// Stand-in for an analytics SDK's callback for events reported by its service.
package analytics

import android.os.Bundle

interface ClientCallback {
  fun onEventReceived(category: String?, description: String?, payload: Bundle?)
}
