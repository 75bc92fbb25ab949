// Stand-in for a (shrunk) stored value of the measurement library, in its shared preferences.
package u2

import android.content.Context

class Pref(context: Context, private val k: String) {
    private val p = context.getSharedPreferences("com.google.android.gms.measurement.prefs", 0)

    fun a() = p.getLong(k, 0L)

    fun b(v: Long) = p.edit().putLong(k, v).apply()

    fun b(v: Boolean) = p.edit().putBoolean(k, v).apply()
}
