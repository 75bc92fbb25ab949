// Stand-in for the measurement library's (shrunk) utilities: the Play services version, sgtm
// preview and trigger-registration eligibility.
package u2

import android.content.pm.PackageManager

class Util(b: Any) : Component(b) {
    private val context get() = (b as l0).b

    fun X(): Int = try {
        context.packageManager.getPackageInfo("com.google.android.gms", 0).versionCode / 1000
    } catch (e: PackageManager.NameNotFoundException) {
        0
    }

    fun R(pkg: String, previewKey: String?) = !previewKey.isNullOrEmpty()

    fun M(): Long = if (context.checkSelfPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION") == 0) 1 else 3
}
