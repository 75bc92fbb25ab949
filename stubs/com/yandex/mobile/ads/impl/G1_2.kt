// Stand-in for a shrunk thread factory of the ad SDK: names the threads it makes.
package com.yandex.mobile.ads.impl

import java.util.concurrent.ThreadFactory

class G1_2(private val name: String) : ThreadFactory {
  override fun newThread(r: Runnable) = Thread(r, name)
}
