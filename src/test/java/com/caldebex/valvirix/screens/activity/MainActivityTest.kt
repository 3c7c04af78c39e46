package com.caldebex.valvirix.screens.activity

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import api.StoreApi
import com.caldebex.valvirix.R
import com.caldebex.valvirix.grimlock.GrimlockSDK
import com.caldebex.valvirix.grimlock.network.SdkClient
import com.obretia.valvirix.base.api.ApiClient
import com.sdk.application.user.SendOtpRequestSchema
import com.sdk.application.user.VerifyOtpRequestSchema
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.fragment.app.DialogFragment
import com.obretia.valvirix.base.model.PlayIntegrityEvent
import org.greenrobot.eventbus.EventBus
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ServerTests

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /** A store link resolves to MainActivity (its manifest filter), which opens the link in its web page. */
    @Test
    fun storeLinkOpensMainActivityWithTheLinkInItsPage() {
        val app = RuntimeEnvironment.getApplication()
        val link = "https://www.store.example/products/amla-juice"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName)
        val resolved = app.packageManager.resolveActivity(intent, 0)
        assertEquals(MainActivity::class.java.name, resolved?.activityInfo?.name)

        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.getWebViewFragment()!!
        assertEquals(link, shadowOf(page.webViewInstance).lastLoadedUrl)
    }

    /** After sign-in, the tab bar's cart badge shows the signed-in customer's cart count from the server. */
    @Test
    fun showsTheSignedInCustomersCartCount() {
        val server = ServerTests.start()
        // The sign-in screen's two steps at the platform, and the user it keeps.
        val user = SdkClient.initApplicationClient("app", "token", "en-IN", "INR").user
        val otp = runBlocking { user.loginWithOTP(null, SendOtpRequestSchema(mobile = "9876543210", countryCode = "91")) }.body()!!
        val verified = runBlocking {
            user.verifyMobileOTP(null, VerifyOtpRequestSchema(requestId = otp.requestId, otp = server.lastOtp))
        }.body()!!
        GrimlockSDK.user = verified.user!!
        val store = ApiClient.create(StoreApi::class.java)
        store.updateCart(1005, 1).execute()
        store.updateCart(1008, 3).execute()

        // As the sign-in screen returns to the store's screen.
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("from", "login")).setup().get()

        fun badges(view: View): List<TextView> = when {
            view.id == R.id.badge && view is TextView -> listOf(view)
            view is ViewGroup -> (0 until view.childCount).flatMap { badges(view.getChildAt(it)) }
            else -> emptyList()
        }
        ServerTests.until { badges(activity.window.decorView).any { it.isShown && it.text.toString() == "2" } }
    }

    /** A wallet balance that can't be had (the wallet service knows no such user) still lets the cart count show. */
    @Test
    fun aFailedWalletCallStillShowsTheCartCount() {
        val server = ServerTests.start()
        val user = SdkClient.initApplicationClient("app", "token", "en-IN", "INR").user
        val otp = runBlocking { user.loginWithOTP(null, SendOtpRequestSchema(mobile = "9876543210", countryCode = "91")) }.body()!!
        val verified = runBlocking {
            user.verifyMobileOTP(null, VerifyOtpRequestSchema(requestId = otp.requestId, otp = server.lastOtp))
        }.body()!!
        GrimlockSDK.user = verified.user!!.also { it.externalId = "no-wallet" }
        ApiClient.create(StoreApi::class.java).updateCart(1005, 1).execute()

        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("from", "login")).setup().get()
        fun badges(view: View): List<TextView> = when {
            view.id == R.id.badge && view is TextView -> listOf(view)
            view is ViewGroup -> (0 until view.childCount).flatMap { badges(view.getChildAt(it)) }
            else -> emptyList()
        }
        ServerTests.until { badges(activity.window.decorView).any { it.isShown && it.text.toString() == "1" } }
    }

    /** The integrity check's failure alert: agreeing is kept as the store's privacy approval, which stops the alert. */
    @Test
    fun agreeingToTheIntegrityAlertIsKeptAsThePrivacyApproval() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // As the integrity check posts a failure that it found.
        EventBus.getDefault().postSticky(PlayIntegrityEvent(true, null))
        shadowOf(Looper.getMainLooper()).idle()

        val alert = activity.supportFragmentManager.findFragmentByTag("IntegrityFragment") as DialogFragment
        alert.requireView().findViewById<View>(R.id.integrity_agree_button)!!.performClick()
        val devicePrefs = activity.getSharedPreferences("global_prefs", android.content.Context.MODE_PRIVATE)
        assertTrue(devicePrefs.getBoolean("device_integrity_privacy_approved", false))
    }
}
