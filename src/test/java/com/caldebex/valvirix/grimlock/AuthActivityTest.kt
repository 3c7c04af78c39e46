package com.caldebex.valvirix.grimlock

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.RuntimeEnvironment
import com.caldebex.valvirix.R
import com.caldebex.valvirix.grimlock.fragments.LoginFragment
import com.caldebex.valvirix.grimlock.fragments.VerifyOTPFragment
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The sign-in screen as the store's screen opens it (GrimlockSDK.askLoginSignUp). */
@RunWith(RobolectricTestRunner::class)
class AuthActivityTest {

    private lateinit var controller: ActivityController<AuthActivity>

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

    private fun AuthActivity.login() = host().childFragmentManager.primaryNavigationFragment as LoginFragment

    private fun goOnline() {
        val manager = RuntimeEnvironment.getApplication()
            .getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    @Test
    fun opensOnTheLoginStep() {
        val activity = open()
        assertEquals(R.id.loginFragment, activity.host().navController.currentDestination?.id)
        assertEquals(View.VISIBLE, activity.login().binding.buttonSendOtp.visibility)
    }

    @Test
    fun onlyAValidMobileNumberAsksForTheOtp() {
        goOnline()
        val login = open().login()
        val binding = login.binding

        binding.inputMobile.setText("12345")
        binding.inputMobile.onEditorAction(EditorInfo.IME_ACTION_SEND)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(binding.buttonSendOtp.getEnabled())
        assertFalse(binding.buttonSendOtp.model.loading)

        binding.inputMobile.setText("9876543210")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(binding.buttonSendOtp.getEnabled())
        binding.buttonSendOtp.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The request went out through the view model (its loading state shows on the button);
        // no platform server answers here.
        assertTrue(binding.buttonSendOtp.model.loading)
    }

    @Test
    fun theOtpStepTakesTheOtpFromTheSms() {
        val activity = open()
        activity.host().navController.navigate(R.id.verifyOTPFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val verify = activity.host().childFragmentManager.primaryNavigationFragment as VerifyOTPFragment
        val pinView = verify.binding.otpView

        fun sms(message: String) = Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .setPackage(activity.packageName)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message)

        // A message without a four-digit code fills nothing.
        activity.sendBroadcast(sms("Your order 123456 has shipped"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", pinView.getPin())

        activity.sendBroadcast(sms("<#> 4821 is your OTP. abcDEF12345"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("4821", pinView.getPin())
        assertEquals(listOf("4", "8", "2", "1"), pinView.cells().map { it.text.toString() })
    }
}
