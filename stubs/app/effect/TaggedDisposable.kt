// Stand-in for a library's merged effect disposer: kind 2 disposes a view host, 3 cancels an animator.
package app.effect

import app.anim.Animator
import app.platform.ViewHost
import androidx.compose.runtime.DisposableEffectResult

class TaggedDisposable(val kind: Int, val target: Any) : DisposableEffectResult {
  override fun dispose() {
    if (kind == 2) (target as ViewHost).dispose() else (target as Animator).cancel()
  }
}
