// Stand-in for a shrunk app-set-id store of the Play services library: its context and its
// preferences.
package o2

import android.content.Context
import android.content.SharedPreferences

class e(@JvmField val c: Any) {
    companion object {
        fun S(context: Context): SharedPreferences = context.getSharedPreferences("app_set_id_storage", 0)
    }
}
