// Stand-in for a layout library's scale: the view scales between the given factor and 1 about a pivot (fractions of its size).
package transitions

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionValues
import androidx.transition.Visibility

class ScaleTransition(val scale: Float, val pivotX: Float, val pivotY: Float) : Visibility() {
  private fun animate(view: View, from: Float, to: Float): Animator {
    view.pivotX = pivotX * view.width
    view.pivotY = pivotY * view.height
    return ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.SCALE_X, from, to), PropertyValuesHolder.ofFloat(View.SCALE_Y, from, to))
  }

  override fun onAppear(sceneRoot: ViewGroup, view: View, startValues: TransitionValues?, endValues: TransitionValues?) = animate(view, scale, 1f)

  override fun onDisappear(sceneRoot: ViewGroup, view: View, startValues: TransitionValues?, endValues: TransitionValues?) = animate(view, 1f, scale)
}
