/*
 * Opens AuthActivity on its profile form, as GrimlockSDK.askLoginSignUp starts it in EDIT_PROFILE
 * mode. The tests type into the design-system InputText fields through their model's EditText and
 * read the save Button's enabled flag from its model. The tests run on a plain Application, so the
 * second test sets up AppConfig and SdkClient itself, with an OkHttp interceptor that records each
 * outgoing request. It then polls for the profile request, reads its JSON body, and checks that
 * the form stays usable after the request fails.
 */
package com.caldebex.valvirix.grimlock.fragments

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.caldebex.valvirix.R
import com.caldebex.valvirix.grimlock.AuthActivity
import com.caldebex.valvirix.grimlock.GrimlockSDK
import com.caldebex.valvirix.grimlock.ScreenModes
import com.caldebex.valvirix.grimlock.network.SdkClient
import com.galsavik.ds.button.Button
import com.galsavik.ds.input.InputText
import config.AppConfig
import okhttp3.Request
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The sign-up form: its name and e-mail rule, and saving through the sign-in view model. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditProfileFragmentTest {

    /** The sign-in screen opened on its profile form, as GrimlockSDK.askLoginSignUp starts it. */
    private fun open(): AppCompatActivity {
        val app = RuntimeEnvironment.getApplication()
        GrimlockSDK.askLoginSignUp(app, ScreenModes.EDIT_PROFILE, null)
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(AuthActivity::class.java, intent).setup().get()
        // Idles the main looper so the fragment shown for this mode is in place before views are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun AppCompatActivity.type(id: Int, text: String) {
        findViewById<InputText>(id)!!.model.editText()!!.setText(text)
        // Idles after each edit so the validation work that the text change posts has run before
        // the save flag is read.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun AppCompatActivity.saveEnabled() = findViewById<Button>(R.id.button_save)!!.model.isEnabled

    @Test
    fun invalidEmailIsRefusedAndValidFormEnablesSave() {
        val activity = open()
        activity.type(R.id.input_first_name, "Asha")
        activity.type(R.id.input_last_name, "Rao")
        // An address with nothing after the @ fails the e-mail rule, even with both names filled.
        activity.type(R.id.input_email, "asha@")
        assertFalse(activity.saveEnabled())
        val feedback = activity.findViewById<InputText>(R.id.input_email)!!.model.stateTextView()!!
        assertEquals(View.VISIBLE, feedback.visibility)
        assertEquals("Please enter a valid email ID.", feedback.text.toString())

        activity.type(R.id.input_email, "asha@example.in")
        assertTrue(activity.saveEnabled())

        // one letter is not a name
        activity.type(R.id.input_last_name, "R")
        assertFalse(activity.saveEnabled())
    }

    @Test
    fun saveSendsTheProfileToTheSignUpCall() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Reports the active network as having internet capability, for the save that follows.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        AppConfig.getInstance().init(app)
        val sent = mutableListOf<Request>()
        SdkClient.initApplicationClient("app", "token", "en-IN", "INR",
            interceptors = listOf(okhttp3.Interceptor { chain -> synchronized(sent) { sent += chain.request() }; chain.proceed(chain.request()) }))

        val activity = open()
        activity.type(R.id.input_first_name, "Asha")
        activity.type(R.id.input_last_name, "Rao")
        activity.type(R.id.input_email, "asha@example.in")
        activity.findViewById<Button>(R.id.button_save)!!.performClick()

        // Looks for the first recorded request whose path ends with the profile detail path.
        val profile = { synchronized(sent) { sent.firstOrNull { it.url.encodedPath.endsWith("/user/profile/v1.0/detail") } } }
        // Polls for up to ten seconds, idling the main looper every 20 ms, because the request is
        // made off the main thread.
        val deadline = System.currentTimeMillis() + 10_000
        while (profile() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val request = profile()
        assertNotNull(request)
        // Copies the request body into an okio Buffer to read it as UTF-8 JSON.
        val body = Buffer().also { request!!.body!!.writeTo(it) }.readUtf8()
        // The body is the assertion message, so a failure shows what was sent.
        assertTrue(body, body.contains("\"first_name\":\"Asha\"") && body.contains("\"email\":\"asha@example.in\""))
        // no server answers: the failed request is an error state, and the form stays as it was
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.saveEnabled())
    }
}
