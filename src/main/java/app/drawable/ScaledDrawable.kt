/*
 * Wraps another drawable and draws it uniformly scaled by one factor (scaleY equals scaleX). It
 * reports a scaled intrinsic size and forwards alpha, color filter, opacity and animation control
 * to the child.
 */
package app.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import kotlin.math.roundToInt

class ScaledDrawable(val child: Drawable, val scaleX: Float) : Drawable(), Animatable {
  val scaleY = scaleX

  override fun getIntrinsicWidth(): Int {
    // A child size of -1 (no intrinsic size) passes through unscaled; otherwise, for example, 25 ×
    // 1.5 = 37.5 rounds to 38.
    return if (child.intrinsicWidth == -1) -1 else (child.intrinsicWidth * scaleX).roundToInt()
  }

  override fun getIntrinsicHeight(): Int {
    return if (child.intrinsicHeight == -1) -1 else (child.intrinsicHeight * scaleY).roundToInt()
  }

  override fun draw(canvas: Canvas) {
    val save = canvas.save()
    try {
      canvas.scale(scaleX, scaleY)
      child.draw(canvas)
    } finally {
      // Restoring in finally keeps the scale from leaking into later drawing even if the child
      // throws.
      canvas.restoreToCount(save)
    }
  }

  override fun setAlpha(alpha: Int) {
    child.alpha = alpha
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
    child.colorFilter = colorFilter
  }

  @Suppress("DeprecatedCallableAddReplaceWith")
  @Deprecated("Deprecated in Java")
  override fun getOpacity(): Int {
    return child.opacity
  }

  override fun isRunning(): Boolean {
    // A child that is not Animatable counts as not running, and start and stop do nothing for it.
    return child is Animatable && child.isRunning
  }

  override fun start() {
    if (child is Animatable) {
      child.start()
    }
  }

  override fun stop() {
    if (child is Animatable) {
      child.stop()
    }
  }
}
