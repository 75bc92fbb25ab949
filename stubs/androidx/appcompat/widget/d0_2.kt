// Stand-in for appcompat's text view under its shrunk name.
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet

class d0_2(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
