// Stand-in for the measurement library's (shrunk) config: flag values with per-app overrides from
// its source (e), and the app's sgtm preview key (d).
package u2

class Config(b: Any) : Component(b) {
    @JvmField var e: Any? = null
    @JvmField var d: String? = null

    /** The package side (Play services itself) tracks no engagement of its own. */
    fun E() = (b as l0).b.packageName == "com.google.android.gms"

    fun A(id: String?, f: Flag<Boolean>) = f.a(v(id, f))

    fun x(id: String?, f: Flag<Long>) = f.a(v(id, f))

    @Suppress("UNCHECKED_CAST")
    private fun <T> v(id: String?, f: Flag<T>) = if (id == null) null else (e as Map<*, *>?)?.get(f.n) as T?
}
