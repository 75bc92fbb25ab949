// Stand-in for the ad SDK's banner view (plain, shows nothing).
package com.yandex.mobile.ads.banner

import android.content.Context
import android.view.View

class BannerAdView(context: Context) : View(context)
