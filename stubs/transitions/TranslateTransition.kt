// Stand-in for a layout library's vertical slide from one offset to another, in view heights.
package transitions

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionValues
import androidx.transition.Visibility

class TranslateTransition(val from: Float, val to: Float) : Visibility() {
  private fun animate(view: View): Animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, from * view.height, to * view.height)

  override fun onAppear(sceneRoot: ViewGroup, view: View, startValues: TransitionValues?, endValues: TransitionValues?) = animate(view)

  override fun onDisappear(sceneRoot: ViewGroup, view: View, startValues: TransitionValues?, endValues: TransitionValues?) = animate(view)
}
