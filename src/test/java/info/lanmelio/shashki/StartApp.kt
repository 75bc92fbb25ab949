/*
 * Defines texts(), which walks a view tree depth-first. It collects shown, non-empty TextView
 * texts and switches to the semantics tree at any Compose root; MainActivityTest uses it to find
 * screen text. Each semantics node gives its own texts and content descriptions before its
 * children's.
 */
package info.lanmelio.shashki

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.platform.app.InstrumentationRegistry
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The start command (README), not a test: launches MainActivity as a user's launch does, saves a
 * screenshot to target/screenshot.png and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
  @Test
  fun start() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // The NATIVE graphics mode above makes Robolectric render real pixels, so the screenshot shows
    // the drawn screen.
    val screenshot = InstrumentationRegistry.getInstrumentation().uiAutomation.takeScreenshot()
    // The path is relative to the working directory; PNG is lossless, so the quality argument 100
    // has no effect.
    File("target/screenshot.png").outputStream().use { screenshot.compress(Bitmap.CompressFormat.PNG, 100, it) }
    println("Screen: ${texts(activity.window.decorView).joinToString(" | ")}")
    // A dialog has its own window outside the activity's view tree, so its texts are read
    // separately, and only when a dialog was shown.
    ShadowDialog.getLatestDialog()?.let { println("Dialog: ${texts(it.window!!.decorView).joinToString(" | ")}") }
    println("Screenshot: target/screenshot.png")
  }
}

/** The texts a view tree shows, Compose's included. */
internal fun texts(view: View): List<String> = when (view) {
  is RootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
  is TextView -> if (view.isShown && view.text.isNotEmpty()) listOf(view.text.toString()) else emptyList()
  is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
  else -> emptyList()
}

/**
 * Reads the unmerged tree, so each node reports only its own properties rather than texts merged
 * up from its descendants.
 */
private fun texts(node: SemanticsNode): List<String> =
  node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
    node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + node.children.flatMap { texts(it) }
