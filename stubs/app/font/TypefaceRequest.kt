// Stand-in for Compose's typeface request.
package app.font

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight

/**
 * Unlike Compose's data class, equality here is identity.
 */
class TypefaceRequest(val family: FontFamily?, val weight: FontWeight, val style: FontStyle, val synthesis: FontSynthesis, val cacheKey: Any?)
