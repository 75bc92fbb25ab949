/*
 * Runs ScaledDrawable under Robolectric's native graphics, so draw() fills real bitmap pixels. The
 * tests check that intrinsic size is the child's times the factor, that drawing scales the child
 * from the origin and leaves the canvas save count as it was, and that alpha, color filter, start
 * and stop reach the wrapped drawable.
 */
package app.drawable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ShapeDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScaledDrawableTest {
  @Test
  fun intrinsicSizeIsScaledAndMissingSizeKept() {
    val child = ShapeDrawable().apply { intrinsicWidth = 10; intrinsicHeight = 4 }
    val scaled = ScaledDrawable(child, 1.5f)
    assertEquals(15, scaled.intrinsicWidth)
    assertEquals(6, scaled.intrinsicHeight)
    // A ColorDrawable has no intrinsic size, -1, and that value comes back as is instead of being
    // multiplied to -2.
    assertEquals(-1, ScaledDrawable(ColorDrawable(Color.RED), 2f).intrinsicWidth)
  }

  @Test
  fun drawsTheChildScaled() {
    val child = ColorDrawable(Color.RED).apply { setBounds(0, 0, 2, 2) }
    val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    ScaledDrawable(child, 2f).draw(canvas)
    // Child bounds 0..2 doubled cover 0..4, so (3,3) is red while (5,5) stays transparent.
    assertEquals(Color.RED, bitmap.getPixel(3, 3))
    assertEquals(0, bitmap.getPixel(5, 5))
    // A save count of 1 means every save made while drawing was restored.
    assertEquals(1, canvas.saveCount)
  }

  @Test
  fun alphaFilterAndAnimationGoToTheChild() {
    val child = AnimationDrawable()
    child.addFrame(ColorDrawable(Color.RED), 10)
    child.addFrame(ColorDrawable(Color.BLUE), 10)
    val scaled = ScaledDrawable(child, 1f)
    val plain = ColorDrawable(Color.RED)
    val filter = PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN)
    ScaledDrawable(plain, 1f).apply { alpha = 0; colorFilter = filter }
    assertEquals(0, plain.alpha)
    assertSame(filter, plain.colorFilter)
    scaled.start()
    assertTrue(scaled.isRunning)
    scaled.stop()
    assertFalse(scaled.isRunning)
    // A child that cannot animate reports not running.
    assertFalse(ScaledDrawable(ColorDrawable(Color.RED), 1f).isRunning)
  }
}
