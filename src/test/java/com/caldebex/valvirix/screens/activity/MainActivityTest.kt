/*
 * Robolectric tests of MainActivity covering how store links reach its web-view fragment, the tab
 * bar's cart badge, the Play Integrity alert, and signing in from the location sheet.
 * Server-backed tests call ServerTests.start and sign in through SdkClient's OTP calls, using the
 * server's lastOtp. They then store the user in GrimlockSDK.user and poll with ServerTests.until,
 * because the screen's network work finishes outside the looper idles. Integrity tests post sticky
 * PlayIntegrityEvent objects on the default EventBus. The bus keeps those events until they are
 * removed, so a later subscriber still receives them.
 */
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
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import com.caldebex.valvirix.data.DataManager
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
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
        // The BROWSABLE category and the package restrict resolution to this app's activities
        // whose manifest filters accept browser links.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName)
        val resolved = app.packageManager.resolveActivity(intent, 0)
        assertEquals(MainActivity::class.java.name, resolved?.activityInfo?.name)

        // The same intent is handed to the activity, so its data Uri is the store link.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.getWebViewFragment()!!
        // The shadow WebView records the last URL passed to load. The link must arrive unchanged,
        // with no extra query or rewritten host.
        assertEquals(link, shadowOf(page.webViewInstance).lastLoadedUrl)
    }

    /** A link to the short-link domain itself (no hash to resolve) still opens the store's page. */
    @Test
    fun theShortLinkDomainWithoutAHashOpensTheStorePage() {
        // Without a BROWSABLE category or package, this only exercises MainActivity's own handling
        // of a bare host whose path is "/".
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://store.example/"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // Only the presence of the web-view fragment is checked, not which URL it loads.
        assertTrue(activity.getWebViewFragment() != null)
    }

    /** After sign-in, the tab bar's cart badge shows the signed-in customer's cart count from the server. */
    @Test
    fun showsTheSignedInCustomersCartCount() {
        // The returned server handle exposes lastOtp, which the verify step below needs.
        val server = ServerTests.start()
        // The sign-in screen's two steps at the platform, and the user it keeps.
        val user = SdkClient.initApplicationClient("app", "token", "en-IN", "INR").user
        // runBlocking waits for the suspending call. body()!! fails the test at this step if the
        // response has no body.
        val otp = runBlocking { user.loginWithOTP(null, SendOtpRequestSchema(mobile = "9876543210", countryCode = "91")) }.body()!!
        val verified = runBlocking {
            // The requestId from the send step ties the verification to that OTP request.
            user.verifyMobileOTP(null, VerifyOtpRequestSchema(requestId = otp.requestId, otp = server.lastOtp))
        }.body()!!
        // Sets the user directly, as the sign-in screen would before returning.
        GrimlockSDK.user = verified.user!!
        val store = ApiClient.create(StoreApi::class.java)
        // Two different items are added with quantities 1 and 3. The badge is expected to read
        // "2", so it counts cart lines, not total quantity.
        store.updateCart(1005, 1).execute()
        store.updateCart(1008, 3).execute()

        // As the sign-in screen returns to the store's screen.
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("from", "login")).setup().get()

        // Walks the view tree depth-first and collects every TextView with the badge id, wherever
        // the tab bar places it.
        fun badges(view: View): List<TextView> = when {
            view.id == R.id.badge && view is TextView -> listOf(view)
            view is ViewGroup -> (0 until view.childCount).flatMap { badges(view.getChildAt(it)) }
            else -> emptyList()
        }
        // isShown also requires every ancestor to be visible, so a badge hidden inside a gone tab
        // does not count. The wait ends once any badge reads "2".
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
        // The doc comment above says the wallet service knows no user with this externalId, so the
        // wallet call fails for this sign-in.
        GrimlockSDK.user = verified.user!!.also { it.externalId = "no-wallet" }
        ApiClient.create(StoreApi::class.java).updateCart(1005, 1).execute()

        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("from", "login")).setup().get()
        fun badges(view: View): List<TextView> = when {
            view.id == R.id.badge && view is TextView -> listOf(view)
            view is ViewGroup -> (0 until view.childCount).flatMap { badges(view.getChildAt(it)) }
            else -> emptyList()
        }
        // A single cart line is expected, so the badge reads "1" despite the failed wallet call.
        ServerTests.until { badges(activity.window.decorView).any { it.isShown && it.text.toString() == "1" } }
    }

    /** The integrity check's failure alert: agreeing is kept as the store's privacy approval, which stops the alert. */
    @Test
    fun agreeingToTheIntegrityAlertIsKeptAsThePrivacyApproval() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // As the integrity check posts a failure that it found.
        EventBus.getDefault().postSticky(PlayIntegrityEvent(true, null))
        // Idling delivers the sticky event to the activity's main-thread subscriber, which shows
        // the alert under the "IntegrityFragment" tag. A null error code gives the alert with an
        // agree button.
        shadowOf(Looper.getMainLooper()).idle()

        val alert = activity.supportFragmentManager.findFragmentByTag("IntegrityFragment") as DialogFragment
        // The cast and !! make the test fail if the agreeable alert or its button is missing.
        alert.requireView().findViewById<View>(R.id.integrity_agree_button)!!.performClick()
        // The approval is expected in the "global_prefs" file, which the test reads directly.
        val devicePrefs = activity.getSharedPreferences("global_prefs", android.content.Context.MODE_PRIVATE)
        assertTrue(devicePrefs.getBoolean("device_integrity_privacy_approved", false))
    }

    /** A fatal integrity error's alert keeps its error when the screen is recreated, and does not turn into the agreeable one. */
    @Test
    fun integrityErrorAlertKeepsItsErrorWhenTheScreenIsRecreated() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // This event carries an error code instead of the null used above, so the alert shows an
        // error text rather than the agree button.
        EventBus.getDefault().postSticky(PlayIntegrityEvent(true, -2))
        shadowOf(Looper.getMainLooper()).idle()

        // After the rebuild, the alert comes back through the fragment manager. The test checks
        // that it still shows the error text rather than falling back to the agreeable alert.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val alert = controller.get().supportFragmentManager.findFragmentByTag("IntegrityFragment") as DialogFragment
        assertEquals(controller.get().getString(R.string.integrity_error_play_store_not_found),
            alert.requireView().findViewById<TextView>(R.id.integrity_error_text)!!.text.toString())
    }

    /**
     * A guest signs in from the store page's location sheet: the sign-in screen's user is handed to
     * the store, whose sheet then lists the customer's addresses instead of "Sign in".
     */
    @Test
    fun signingInFromTheLocationSheetHandsTheUserToTheStore() {
        val server = ServerTests.start()
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The delivery bar opens the address sheet. The signed-out activity shows it with its
        // sign-in row.
        activity.findViewById<View>(R.id.lyt_pin_code_bar)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Finds the first Compose root in the view tree depth-first. It returns null if the view
        // tree holds none.
        fun root(view: View): androidx.compose.ui.node.RootForTest? = when (view) {
            is androidx.compose.ui.node.RootForTest -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
            else -> null
        }
        // Looks up the fragment by tag on every call. After the sheet is reopened, it therefore
        // reads the new instance rather than the dismissed one.
        fun sheet() = root((activity.supportFragmentManager.findFragmentByTag("AddressFragment") as DialogFragment).requireView())!!
            .semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        // first() throws if no node carries the sign-in text. Invoking the node's OnClick action
        // performs the tap.
        sheet().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == app.getString(R.string.address_sign_in) } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        // Robolectric only records the started intent and does not launch it, so AuthActivity is
        // built here from that intent.
        val auth = Robolectric.buildActivity(com.caldebex.valvirix.grimlock.AuthActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = auth.supportFragmentManager.findFragmentById(R.id.auth_nav_host) as androidx.navigation.fragment.NavHostFragment
        // The NavHostFragment's primary navigation fragment is its current destination, here the
        // login screen.
        val login = host.childFragmentManager.primaryNavigationFragment as com.caldebex.valvirix.grimlock.fragments.LoginFragment
        login.binding.inputMobile.setText("9876543210")
        shadowOf(Looper.getMainLooper()).idle()
        // The send is made to the running test server, so navigation to the verify screen happens
        // only after it answers; hence the wait below.
        login.binding.buttonSendOtp.performClick()
        ServerTests.until { host.navController.currentDestination?.id == R.id.verifyOTPFragment }
        // Stands in for the SMS Retriever broadcast, with a success status and a message holding
        // the server's OTP, as the verify screen would receive it.
        auth.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).setPackage(app.packageName)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> ${server.lastOtp} is your OTP. abcDEF12345"))
        // A new number completes its profile.
        ServerTests.until { host.navController.currentDestination?.id == R.id.editProfileFragment }
        // Looks up the EditText inside the view with this id, which may be a wrapper around the
        // field.
        fun input(id: Int) = ServerTests.find(auth.findViewById(id), android.widget.EditText::class.java, null)
        input(R.id.input_first_name).setText("Asha")
        input(R.id.input_last_name).setText("Rao")
        shadowOf(Looper.getMainLooper()).idle()
        auth.findViewById<View>(R.id.button_save)!!.performClick()
        // The auth screen finishing marks the end of sign-in. The next wait checks that the saved
        // profile reached DataManager.
        ServerTests.until { auth.isFinishing }
        ServerTests.until { DataManager(app).getUser()?.firstName == "Asha" }

        // Reopening the sheet after sign-in should build it for the signed-in user.
        activity.findViewById<View>(R.id.lyt_pin_code_bar)!!.performClick()
        // isAdded is true only once the new sheet's transaction has committed, so the semantics
        // read below sees its content.
        ServerTests.until { activity.supportFragmentManager.findFragmentByTag("AddressFragment")?.isAdded == true }
        val texts = sheet().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        // The texts are passed as the failure message, so a failing run shows what the sheet
        // displayed.
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.select_delivery_address)))
        assertTrue(!texts.contains(app.getString(R.string.address_sign_in)))
        // Clears sticky events from the default bus so later tests do not receive them.
        EventBus.getDefault().removeAllStickyEvents()
    }
}
