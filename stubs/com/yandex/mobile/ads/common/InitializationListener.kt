// Stand-in for the ad SDK's initialization listener.
package com.yandex.mobile.ads.common

fun interface InitializationListener {
  fun onInitializationCompleted()
}
