/*
 * Sets up the main screen in four steps: edge-to-edge system bars, light status bar icons, ad
 * consent, and the Compose UI. adSettings is assigned first because the consent check and every
 * ConsentClickListener read it. If no answer is stored yet, a dialog is shown and ads start only
 * after a button click. Otherwise the saved consent is applied and the SDK starts at once. Either
 * way, setUserConsent always runs before MobileAds.initialize.
 */
package info.lanmelio.shashki

import activity.EdgeToEdgeImplApi26
import activity.EdgeToEdgeImplApi28
import activity.EdgeToEdgeImplApi29
import activity.EdgeToEdgeImplApi30
import activity.EdgeToEdgeImplBase
import activity.SystemBarStyle
import ads.AdSettings
import androidx.activity.ComponentActivity
import androidx.appcompat.app.c_2
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import app.consent.ComposableHolder
import app.consent.ConsentClickListener
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import callbacks.AdInitCallback
import com.yandex.mobile.ads.common.MobileAds
import compose.LayoutDefaults
import dialog.AlertDialogBuilder
import edge.EdgeToEdgeController
import insets.InsetsControllerApi26
import insets.InsetsControllerApi30
import insets.InsetsControllerBase

class MainActivity : ComponentActivity() {
    /**
     * Assigned at the start of onCreate. Reading it before then throws
     * UninitializedPropertyAccessException, which includes a consent click if one could happen
     * earlier.
     */
    lateinit var adSettings: AdSettings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        adSettings = AdSettings(this)

        val navigationBarColor =
            ContextCompat.getColor(
                this,
                R.color.navigation_bar
            )
        val statusBarStyle =
            SystemBarStyle(0, 0)
        val navigationBarStyle =
            SystemBarStyle(
                navigationBarColor,
                navigationBarColor
            )
        val decorView = window.decorView
        // Pick the edge-to-edge implementation for the running API level
        val sdk = Build.VERSION.SDK_INT
        // The checks run from the highest API level down, so the first match wins. For example,
        // SDK 29 fails the 30 check and gets EdgeToEdgeImplApi29, and SDK 27 falls through to
        // EdgeToEdgeImplApi26.
        val edgeToEdge: EdgeToEdgeController =
            if (sdk >= 30) {
                EdgeToEdgeImplApi30(14)
            } else if (sdk >= 29) {
                EdgeToEdgeImplApi29(14)
            } else if (sdk >= 28) {
                EdgeToEdgeImplApi28(14)
            } else if (sdk >= 26) {
                EdgeToEdgeImplApi26(14)
            } else {
                EdgeToEdgeImplBase(14)
            }
        edgeToEdge.setUp(
            statusBarStyle,
            navigationBarStyle,
            window,
            decorView,
            false,
            false
        )
        // Runs on the same controller right after setUp, so it uses the same API-level choice.
        edgeToEdge.adjustLayoutInDisplayCutoutMode(window)

        val insetsWindow = window
        // A separate chain with only three levels (30 and up, 26 to 29, and below 26).
        // setLightStatusBars(true) is called on whichever controller is built.
        val insetsSdk = Build.VERSION.SDK_INT
        (
            if (insetsSdk >= 30) {
                InsetsControllerApi30(insetsWindow)
            } else if (insetsSdk >= 26) {
                InsetsControllerApi26(insetsWindow)
            } else {
                InsetsControllerBase(insetsWindow)
            }
        ).setLightStatusBars(true)

        // A missing key means the user has not answered the consent dialog yet
        val preferences =
            adSettings.preferences
        // The contains check separates "never answered" (null) from a stored false. The getBoolean
        // default is reached only when the key exists, so it never decides the result.
        val userConsent: Boolean? =
            if (!preferences.contains("user_consent_ads")) {
                null
            } else {
                preferences.getBoolean("user_consent_ads", false)
            }
        if (userConsent == null) {
            // The ContextThemeWrapper gives the dialog the ConsentDialog style.
            val dialogBuilder =
                AlertDialogBuilder(
                    ContextThemeWrapper(
                        this,
                        R.style.ConsentDialog
                    )
                )
            // Texts and listeners are written straight into the builder's params object. Its a
            // field is the Context used to load every string.
            val params = dialogBuilder.params as c_2
            params.d = params.a.getText(R.string.consent_title)
            val context: Context = params.a
            params.f = context.getText(R.string.consent_message)
            params.k = false
            // Choice 0 makes this listener store true. The listener built with 1 below stores
            // false.
            val positiveListener =
                ConsentClickListener(
                    this,
                    0
                )
            params.g = context.getText(R.string.consent_accept)
            params.h = positiveListener
            val negativeListener =
                ConsentClickListener(
                    this,
                    1
                )
            params.i = context.getText(R.string.consent_decline)
            params.j = negativeListener
            // Nothing here initializes ads. That happens only in ConsentClickListener once a
            // button is pressed.
            dialogBuilder.create().show()
        } else {
            // This is a returning user with a stored answer, so consent is applied and ads start
            // without any dialog.
            MobileAds.setUserConsent(
                userConsent
            )
            MobileAds.initialize(
                this,
                AdInitCallback(6)
            )
        }

        val content: @Composable () -> Unit = ComposableHolder.content
        // getChildAt(0) returns null when the content frame is empty, and as? also gives null for
        // a non-Compose child. In both cases a new ComposeView is built.
        val existingView =
            window.decorView
                .findViewById<ViewGroup>(android.R.id.content)
                .getChildAt(0) as? ComposeView
        if (existingView != null) {
            existingView.setParentCompositionContext(null)
            existingView.setContent(content)
        } else {
            val composeView = ComposeView(this)
            composeView.setParentCompositionContext(null)
            composeView.setContent(content)
            // Attach the view tree owners the composition needs before adding the view
            val ownerDecorView = window.decorView
            // Each owner is set only when none is found, so any existing owner on the decor view
            // is kept. They are attached before setContentView because a ComposeView looks them up
            // when it is attached to the window.
            if (ownerDecorView.findViewTreeLifecycleOwner() == null) {
                ownerDecorView.setViewTreeLifecycleOwner(this)
            }
            if (ownerDecorView.findViewTreeViewModelStoreOwner() == null) {
                ownerDecorView.setViewTreeViewModelStoreOwner(this)
            }
            if (ownerDecorView.findViewTreeSavedStateRegistryOwner() == null) {
                ownerDecorView.setViewTreeSavedStateRegistryOwner(this)
            }
            setContentView(composeView, LayoutDefaults.layoutParams)
        }
    }
}
