// Stand-in for a shrunk pager of a library the app ships: AndroidX's ViewPager, whose scroll-state
// setter and populate() are package-private there.
package A1

import android.content.Context
import androidx.viewpager.widget.ViewPager

open class m_2(context: Context) : ViewPager(context) {
    private fun call(name: String, vararg args: Any) {
        ViewPager::class.java.declaredMethods.first { it.name == name && it.parameterCount == args.size }
            .apply { isAccessible = true }.invoke(this, *args)
    }

    fun setScrollState(state: Int) = call("setScrollState", state)

    fun q() = call("populate")
}
