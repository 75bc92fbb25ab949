// Stand-in for a layout library's action binder, which runs an action for a reason.
package tabs

import android.view.View
import tabmodel.TabAction

fun interface ActionBinder {
    fun e(view: View?, resolver: Any?, action: TabAction, reason: String, id: String?, handler: Any?)
}
