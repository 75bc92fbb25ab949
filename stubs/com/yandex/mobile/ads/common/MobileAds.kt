// Stand-in for the ad SDK (not rebuilt here): records the consent it is told and calls the
// initialization listener at once.
package com.yandex.mobile.ads.common

import android.content.Context

object MobileAds {
  var userConsent: Boolean? = null
  var initialized = false

  @JvmStatic
  fun setUserConsent(consent: Boolean) {
    userConsent = consent
  }

  @JvmStatic
  fun initialize(context: Context, listener: InitializationListener) {
    initialized = true
    listener.onInitializationCompleted()
  }
}
