// Stand-in for a layout library's frame that holds the error badge.
package app.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class BadgeContainer(context: Context, attrs: AttributeSet?, defStyle: Int) : FrameLayout(context, attrs, defStyle)
