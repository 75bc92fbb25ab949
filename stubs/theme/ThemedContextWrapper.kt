// Stand-in for appcompat's ContextThemeWrapper under another name.
package theme

import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper

class ThemedContextWrapper(base: Context, themeResId: Int) : ContextThemeWrapper(base, themeResId)
