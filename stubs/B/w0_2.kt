// Stand-in for material3's Text, called with an explicit composer, changed flags and a mask of
// the arguments left at their defaults (the app's calls give only text, color and font weight).
package B

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration

object w0_2 {
  @JvmStatic
  fun b(
    text: String, modifier: Modifier?, color: Color, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
    fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
    lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
    onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
  ) {
    // Only text, modifier, color and fontWeight reach Text. The other arguments and changed flags
    // are ignored.
    val content: @Composable () -> Unit = {
      Text(
        text,
        if (defaults and 2 != 0) Modifier else modifier!!,
        if (defaults and 4 != 0) Color.Unspecified else color,
        fontWeight = if (defaults and 32 != 0) null else fontWeight,
      )
    }
    (content as (Composer, Int) -> Unit)(composer, 0)
  }
}
