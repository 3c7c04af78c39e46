/*
 * Drives AuthActivity, built from the intent GrimlockSDK.askLoginSignUp starts, through its login
 * and OTP steps, which live as fragments in the auth_nav_host navigation host. OTP codes arrive as
 * SmsRetriever SMS_RETRIEVED broadcasts built by sms(). One test talks to the ServerTests server,
 * whose lastOtp exposes the code it issued. open() must run in every test because it sets the
 * controller that tearDown destroys; tearDown also drops sticky EventBus events so none reach the
 * next test.
 */
package com.caldebex.valvirix.grimlock

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.RuntimeEnvironment
import com.caldebex.valvirix.R
import com.caldebex.valvirix.grimlock.fragments.LoginFragment
import com.caldebex.valvirix.grimlock.fragments.VerifyOTPFragment
import com.caldebex.valvirix.grimlock.network.SdkClient
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.ServerTests

/** The sign-in screen as the store's screen opens it (GrimlockSDK.askLoginSignUp). */
@RunWith(RobolectricTestRunner::class)
class AuthActivityTest {

    private lateinit var controller: ActivityController<AuthActivity>

    /**
     * askLoginSignUp only starts an intent, which Robolectric records instead of launching, so the
     * activity is built from that intent here. Idling afterwards lets posted navigation work
     * finish.
     */
    private fun open(): AuthActivity {
        val app = RuntimeEnvironment.getApplication()
        GrimlockSDK.askLoginSignUp(app, ScreenModes.LOGIN, null)
        val started = shadowOf(app).nextStartedActivity
        controller = Robolectric.buildActivity(AuthActivity::class.java, started).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return controller.get()
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        EventBus.getDefault().removeAllStickyEvents()
    }

    private fun AuthActivity.host() =
        supportFragmentManager.findFragmentById(R.id.auth_nav_host) as NavHostFragment

    /**
     * The primary navigation fragment is the current destination, so this cast holds only while
     * the login step is showing.
     */
    private fun AuthActivity.login() = host().childFragmentManager.primaryNavigationFragment as LoginFragment

    /**
     * Mirrors what the SMS Retriever broadcasts: an intent addressed to this app's package, with a
     * success status and the message text.
     */
    private fun sms(message: String) = Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
        .setPackage(RuntimeEnvironment.getApplication().packageName)
        .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
        .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message)

    @Test
    fun opensOnTheLoginStep() {
        val activity = open()
        assertEquals(R.id.loginFragment, activity.host().navController.currentDestination?.id)
        assertEquals(View.VISIBLE, activity.login().binding.buttonSendOtp.visibility)
    }

    /**
     * Only a valid number asks the server stand-in for an OTP; the OTP step refuses another code
     * and signs in with the issued one, which the SMS brings.
     */
    @Test
    fun signsInWithTheIssuedOtpAndRefusesAnother() {
        val server = ServerTests.start()
        // The platform client as the store's screen sets it up, at the server's address.
        SdkClient.initApplicationClient("app", "token", "en-IN", "INR")
        val activity = open()
        val binding = activity.login().binding

        // Five digits are not a valid number, so the send action leaves the button disabled and no
        // OTP is requested.
        binding.inputMobile.setText("12345")
        binding.inputMobile.onEditorAction(EditorInfo.IME_ACTION_SEND)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(binding.buttonSendOtp.getEnabled())
        assertNull(server.lastOtp)

        binding.inputMobile.setText("9876543210")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(binding.buttonSendOtp.getEnabled())
        binding.buttonSendOtp.performClick()
        // The OTP request goes to the server off the main thread, so the test polls until
        // navigation reaches the OTP step.
        ServerTests.until { activity.host().navController.currentDestination?.id == R.id.verifyOTPFragment }
        val verify = activity.host().childFragmentManager.primaryNavigationFragment as VerifyOTPFragment
        val issued = server.lastOtp

        // Sends a code that can't match the issued one: 4321 if the server issued 1234, and 1234
        // otherwise.
        activity.sendBroadcast(sms("<#> ${if (issued == "1234") "4321" else "1234"} is your OTP. abcDEF12345"))
        ServerTests.until { verify.binding.txtOtpError.visibility == View.VISIBLE }
        // A wrong code shows the error and signs nobody in.
        assertTrue(GrimlockSDK.user.phoneNumbers.isNullOrEmpty())

        activity.sendBroadcast(sms("<#> $issued is your OTP. abcDEF12345"))
        ServerTests.until { !GrimlockSDK.user.phoneNumbers.isNullOrEmpty() }
        // The signed-in user carries the number typed on the login step.
        assertEquals("9876543210", GrimlockSDK.user.phoneNumbers!![0].phone)
    }

    @Test
    fun theOtpStepTakesTheOtpFromTheSms() {
        val activity = open()
        // Goes straight to the OTP step, because no server is needed to test reading the SMS.
        activity.host().navController.navigate(R.id.verifyOTPFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val verify = activity.host().childFragmentManager.primaryNavigationFragment as VerifyOTPFragment
        val pinView = verify.binding.otpView

        // A message without a four-digit code fills nothing.
        activity.sendBroadcast(sms("Your order 123456 has shipped"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", pinView.getPin())

        activity.sendBroadcast(sms("<#> 4821 is your OTP. abcDEF12345"))
        shadowOf(Looper.getMainLooper()).idle()
        // The code sits between the <#> prefix and the text after it, so 4821 fills the pin one
        // digit per cell.
        assertEquals("4821", pinView.getPin())
        assertEquals(listOf("4", "8", "2", "1"), pinView.cells().map { it.text.toString() })
    }
}
