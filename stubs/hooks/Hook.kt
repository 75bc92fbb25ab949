// Stand-in for a profile installer's result callback.
package hooks

import java.io.Serializable

interface Hook {
  fun onResult(resultCode: Int, throwable: Serializable?)
}
