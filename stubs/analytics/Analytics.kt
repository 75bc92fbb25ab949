// Stand-in for an analytics SDK's service: clock, enabled flag, tracker and its components.
package analytics

import android.util.Log
import com.google.android.gms.common.util.Clock
import java.io.Flushable
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract
import logging.Logger

@OptIn(ExperimentalContracts::class)
class Analytics(@JvmField val clock: Clock, private val tracker: Flushable) {
  @JvmField var enabled = true
  @JvmField var session: Session? = null
  @JvmField var eventLoggers: Loggers? = Loggers()
  @JvmField var eventClient: EventClient? = null

  fun isEnabled() = enabled

  fun tracker() = tracker

  class Session(private val timeoutMillis: Long = 1_800_000L) {
    @JvmField val flag = AtomicBoolean()
    @JvmField val lastTimestamp = AtomicLong()
    @JvmField val sessionId = AtomicLong()
    @JvmField val referrer = Referrer()

    fun isSessionExpired(now: Long) = now - lastTimestamp.get() > timeoutMillis
  }

  class Referrer {
    @Volatile @JvmField var value: String? = null

    fun current() = value
  }

  class Loggers {
    @JvmField val levelOneLog = Logger(Log.ERROR, "FA")
    @JvmField val levelTwoLog = Logger(Log.WARN, "FA")
    @JvmField val levelTwoUsedLog = Logger(Log.WARN, "FA-used")
    @JvmField val levelTwoExpLog = Logger(Log.WARN, "FA-exp")
    @JvmField val logger = Logger(Log.INFO, "FA")
    @JvmField val levelFiveLog = Logger(Log.DEBUG, "FA")
    @JvmField val levelFiveUsedLog = Logger(Log.DEBUG, "FA-used")
    @JvmField val levelFiveExpLog = Logger(Log.DEBUG, "FA-exp")
    @JvmField val defaultLog = Logger(Log.VERBOSE, "FA")
  }

  companion object {
    @JvmStatic
    fun requireSession(c: Session?) {
      contract { returns() implies (c != null) }
      checkNotNull(c) { "Component not created" }
    }

    @JvmStatic
    fun requireLogger(c: Loggers?) {
      contract { returns() implies (c != null) }
      checkNotNull(c) { "Component not created" }
    }

    @JvmStatic
    fun requireSender(c: EventClient?) {
      contract { returns() implies (c != null) }
      checkNotNull(c) { "Component not created" }
    }
  }
}
