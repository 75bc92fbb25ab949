// Stand-in for the shrunk Compose host view of a library the app ships: it keeps the last motion
// event and resends it as a simulated one.
package app.layout

import android.content.Context
import android.view.MotionEvent
import android.view.View

open class LayoutView(context: Context) : View(context) {
    @JvmField var lastMotionEvent: MotionEvent? = null
    @JvmField var lastEventTime = 0L

    fun resendMotionEvent(ev: MotionEvent, action: Int, time: Long, forceHover: Boolean) {
        // Only the first pointer is kept; Compose copies all pointers.
        val e = MotionEvent.obtain(ev.downTime, time, action, ev.x, ev.y, ev.metaState).apply { source = ev.source }
        if (forceHover || action == MotionEvent.ACTION_HOVER_MOVE) dispatchGenericMotionEvent(e) else dispatchTouchEvent(e)
        e.recycle()
    }
}
