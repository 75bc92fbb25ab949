// Stand-in for androidx.core's colour lookup.
package colors

import android.content.Context
import androidx.core.content.ContextCompat

object ColorResources {
  fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
}
