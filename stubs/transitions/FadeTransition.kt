// Stand-in for a layout library's fade: alpha runs between the given value and the view's own.
package transitions

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionValues
import androidx.transition.Visibility

class FadeTransition(val alpha: Float) : Visibility() {
  override fun onAppear(sceneRoot: ViewGroup, view: View, startValues: TransitionValues?, endValues: TransitionValues?): Animator =
    ObjectAnimator.ofFloat(view, View.ALPHA, alpha, view.alpha)

  override fun onDisappear(sceneRoot: ViewGroup, view: View, startValues: TransitionValues?, endValues: TransitionValues?): Animator =
    ObjectAnimator.ofFloat(view, View.ALPHA, view.alpha, alpha)
}
