/*
 * Stores the user's answer to the ad consent dialog and then starts the Yandex Mobile Ads SDK.
 * Each instance has a fixed choice. A click saves that choice as a boolean under
 * "user_consent_ads", passes it to MobileAds.setUserConsent, and then initializes the SDK.
 */
package app.consent

import android.content.DialogInterface
import callbacks.AdInitCallback
import com.yandex.mobile.ads.common.MobileAds
import info.lanmelio.shashki.MainActivity

class ConsentClickListener(
    val activity: MainActivity,
    val choice: Int
) : DialogInterface.OnClickListener {
    /**
     * The which argument is not read, so the stored answer comes only from the choice given to the
     * constructor.
     */
    override fun onClick(
        dialog: DialogInterface?,
        which: Int
    ) {
        // choice 0 is the positive answer, any other value the negative one
        when (choice) {
            0 -> {
                activity.adSettings.preferences
                    .edit()
                    .putBoolean("user_consent_ads", true)
                    .apply()
                MobileAds.setUserConsent(true)
            }

            else -> {
                activity.adSettings.preferences
                    .edit()
                    .putBoolean("user_consent_ads", false)
                    .apply()
                MobileAds.setUserConsent(false)
            }
        }
        // Initialization comes after setUserConsent, so the SDK always starts with the consent
        // value just saved.
        MobileAds.initialize(
            activity,
            AdInitCallback(6)
        )
    }
}
