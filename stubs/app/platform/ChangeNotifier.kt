// Stand-in for Compose's global snapshot manager: whether an apply is already scheduled.
package app.platform

import java.util.concurrent.atomic.AtomicBoolean

object ChangeNotifier {
  val scheduled = AtomicBoolean(false)
}
