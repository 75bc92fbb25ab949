// Stand-in for a layout library's view pager: AndroidX's ViewPager.
package ui

import android.content.Context
import androidx.viewpager.widget.ViewPager

class SwipePager(context: Context) : ViewPager(context)
