/*
 * Robolectric tests of the ad-consent flow MainActivity runs on launch, and of its content.
 * Without a stored answer, a dialog asks the user. Either button stores the answer under
 * "user_consent_ads" in the "ad_settings" preferences, passes it to MobileAds and initializes
 * MobileAds. A stored answer skips the dialog. The last test checks that the screen is one
 * ComposeView showing the new-game text.
 */
package info.lanmelio.shashki

import android.content.DialogInterface
import android.os.Looper
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import com.yandex.mobile.ads.common.MobileAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
  private val preferences get() = RuntimeEnvironment.getApplication().getSharedPreferences("ad_settings", 0)

  @Before
  fun resetAds() {
    MobileAds.userConsent = null
    MobileAds.initialized = false
  }

  private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

  private fun answerConsent(button: Int) {
    launch()
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
    // Runs whatever the click left queued on the main looper before the caller asserts.
    shadowOf(Looper.getMainLooper()).idle()
  }

  @Test
  fun firstLaunchAsksForConsentUntilAnswered() {
    launch()
    val dialog = ShadowDialog.getLatestDialog() as AlertDialog
    // Neither the back key nor a touch outside may dismiss the dialog, and ads stay uninitialized
    // until a button is pressed.
    dialog.onBackPressed()
    dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0f, 0f, 0))
    assertTrue(dialog.isShowing)
    assertEquals(false, MobileAds.initialized)
  }

  @Test
  fun acceptingStoresTrueAndInitializes() {
    answerConsent(DialogInterface.BUTTON_POSITIVE)
    // The default is the opposite of the expected value, so a missing key fails here; the decline
    // test mirrors this with a default of true.
    assertEquals(true, preferences.getBoolean("user_consent_ads", false))
    assertEquals(true, MobileAds.userConsent)
    assertTrue(MobileAds.initialized)
  }

  @Test
  fun decliningStoresFalseAndInitializes() {
    answerConsent(DialogInterface.BUTTON_NEGATIVE)
    assertEquals(false, preferences.getBoolean("user_consent_ads", true))
    assertEquals(false, MobileAds.userConsent)
    assertTrue(MobileAds.initialized)
  }

  @Test
  fun storedAnswerSkipsTheDialog() {
    preferences.edit().putBoolean("user_consent_ads", false).commit()
    launch()
    assertNull(ShadowDialog.getLatestDialog())
    assertEquals(false, MobileAds.userConsent)
    assertTrue(MobileAds.initialized)
  }

  @Test
  fun contentIsOneComposeViewShowingTheGame() {
    val activity = launch()
    val content = activity.findViewById<ViewGroup>(android.R.id.content)
    assertEquals(1, content.childCount)
    assertTrue(content.getChildAt(0) is ComposeView)
    assertTrue(activity.getString(R.string.new_game) in texts(content))
  }
}
