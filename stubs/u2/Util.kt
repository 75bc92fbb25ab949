// Stand-in for the measurement library's (shrunk) utilities: the Play services version, sgtm
// preview and trigger-registration eligibility.
package u2

import android.content.pm.PackageManager

class Util(b: Any) : Component(b) {
    private val context get() = (b as l0).b

    fun X(): Long = try {
        context.packageManager.getPackageInfo("com.google.android.gms", 0).longVersionCode / 1000
    } catch (e: PackageManager.NameNotFoundException) {
        0L
    }

    fun R(pkg: String, previewKey: String?) = !previewKey.isNullOrEmpty()

    fun M(): Long = if (context.checkSelfPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION") == 0) 1 else 3
}
