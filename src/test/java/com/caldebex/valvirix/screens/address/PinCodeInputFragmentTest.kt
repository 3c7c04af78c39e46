/*
 * Tests PinCodeInputFragment in two settings. Alone in a bare AppCompatActivity, the test types
 * into the field and then posts lookup answers straight into repository.pinCodeResponse.
 * pinCodeInFlight shows which pincode, if any, went to the check. Inside MainActivity against
 * ServerTests, the sheet is reached through the delivery bar and the address sheet, and the server
 * answers the lookup. Each test first marks the active network as internet-capable, then builds a
 * new repository.
 */
package com.caldebex.valvirix.screens.address

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import com.caldebex.valvirix.R
import com.caldebex.valvirix.data.DataManager
import com.caldebex.valvirix.databinding.LayoutPincodeInputBinding
import com.caldebex.valvirix.screens.activity.MainActivity
import com.caldebex.valvirix.screens.activity.MainActivityRepository
import com.caldebex.valvirix.screens.activity.MainActivityViewModel
import com.sdk.application.logistic.PincodeData
import com.sdk.application.logistic.PincodeDetailsResult
import com.sdk.application.logistic.PincodeParentsResult
import com.sdk.common.Event
import com.sdk.common.FdkError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.ServerTests

/**
 * The pincode sheet: only a six-digit pincode is looked up (through MainActivityViewModel's
 * pincode check), and the lookup's answer sets the sheet's message and its check/apply button.
 */
@RunWith(RobolectricTestRunner::class)
class PinCodeInputFragmentTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var repository: MainActivityRepository
    private var applied: PincodeData? = null

    @Before
    fun online() {
        // Gives the active network the INTERNET capability through Robolectric's shadows, so code
        // checking connectivity sees the device as online.
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        repository = MainActivityRepository(DataManager(app), CoroutineScope(Dispatchers.IO), app)
    }

    private fun show(): PinCodeInputFragment {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Each sheet gets its own view model on the shared repository. Applying a pincode stores
        // its data in applied.
        val fragment = PinCodeInputFragment(MainActivityViewModel(repository)) { applied = it }
        fragment.show(host.supportFragmentManager, "PinCodeInputFragment")
        idle()
        return fragment
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Rebinds to the current view on each call, so reads after a rotation use the new views.
     */
    private fun PinCodeInputFragment.views() = LayoutPincodeInputBinding.bind(requireView())

    private fun PinCodeInputFragment.type(pin: String) {
        // Setting the text fires the field's listeners. Idling lets any lookup start and any
        // posted result be observed.
        views().inputPin.model.editText()!!.setText(pin)
        idle()
    }

    @Test
    fun aPincodeOfTheWrongLengthIsNotLookedUpAndClearsTheSheet() {
        val fragment = show()
        // postValue delivers on the main looper, so the idle below is needed before the message
        // can be read.
        repository.pinCodeResponse.postValue(repository.errorStateWrapper(FdkError(message = "Something went wrong", status = 500)))
        idle()
        assertEquals(app.getString(R.string.msg_not_delivering_at_location), fragment.views().textError.text.toString())

        // Five digits start no lookup, clear the earlier message and leave the button disabled.
        fragment.type("40001")
        assertNull(repository.pinCodeInFlight)
        assertEquals("", fragment.views().textError.text.toString())
        assertFalse(fragment.views().btnCheck.getEnabled())
        // Seven digits are cut to six by the field, which makes a complete pincode.
        fragment.type("4000012")
        // The expected text is the first six of the seven digits typed.
        assertEquals("400001", fragment.views().inputPin.model.editText()!!.text.toString())
    }

    @Test
    fun aSixDigitPincodeGoesToThePincodeCheck() {
        val fragment = show()
        fragment.type("560001")
        // Six digits send the lookup, and the repository records this pincode as in flight.
        assertEquals("560001", repository.pinCodeInFlight)
        // No server answers, so the sheet waits with its unchecked state.
        assertNull(applied)
        assertTrue(fragment.isAdded)
    }

    @Test
    fun theLookupsAnswerSetsTheMessageAndWhatApplyHandsOn() {
        val fragment = show()
        fragment.type("400001")

        // An error answer shows the not-delivering message and keeps the button disabled.
        repository.pinCodeResponse.postValue(repository.errorStateWrapper(FdkError(message = "Something went wrong", status = 500)))
        idle()
        assertEquals(app.getString(R.string.msg_not_delivering_at_location), fragment.views().textError.text.toString())
        assertFalse(fragment.views().btnCheck.getEnabled())

        // A success with an empty data list shows the details-unavailable message. A click then
        // hands nothing on.
        repository.pinCodeResponse.postValue(repository.dataStateWrapper(Event(PincodeDetailsResult(data = arrayListOf()))))
        idle()
        assertEquals(app.getString(R.string.msg_location_details_unavailable), fragment.views().textError.text.toString())
        fragment.views().btnCheck.performClick()
        idle()
        assertNull(applied)

        // The parents are listed city first, yet the message expected below is "Maharashtra,
        // Mumbai", so the sheet puts state before city, whatever the list order.
        val found = PincodeData(
            displayName = "400001",
            parents = arrayListOf(
                PincodeParentsResult(subType = "city", displayName = "Mumbai"),
                PincodeParentsResult(subType = "state", displayName = "Maharashtra"),
            )
        )
        repository.pinCodeResponse.postValue(repository.dataStateWrapper(Event(PincodeDetailsResult(data = arrayListOf(found)))))
        idle()
        assertEquals("Maharashtra, Mumbai", fragment.views().textError.text.toString())
        assertTrue(fragment.views().btnCheck.getEnabled())
        fragment.views().btnCheck.performClick()
        idle()
        // Apply hands on the found instance itself and then dismisses the sheet.
        assertSame(found, applied)
        assertFalse(fragment.isAdded)
    }

    /** The store page with the server answering; its delivery bar opens the address sheet. */
    private fun store(): ActivityController<MainActivity> {
        ServerTests.start()
        // Idling lets the activity finish its startup work before the delivery bar is tapped.
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }
    }

    private fun root(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }

    /** The delivery bar, then the address sheet's "Enter pin code", as a customer opens this sheet. */
    private fun MainActivity.openPinSheet(): PinCodeInputFragment {
        findViewById<View>(R.id.lyt_pin_code_bar)!!.performClick()
        idle()
        // The address sheet must be open for the pin-code row to be found. The cast fails the test
        // otherwise.
        val address = supportFragmentManager.findFragmentByTag("AddressFragment") as DialogFragment
        root(address.requireView())!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == getString(R.string.enter_pin_code) } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        // The sheet is looked up by tag, as the address sheet's row shows it.
        return supportFragmentManager.findFragmentByTag("PinCodeInputFragment") as PinCodeInputFragment
    }

    /** Opened again after a pincode was applied, the sheet starts unchecked instead of offering the earlier answer. */
    @Test
    fun reopenedAfterAnApplyTheSheetStartsUnchecked() {
        val activity = store().get()
        val sheet = activity.openPinSheet()
        sheet.type("400001")
        // The lookup goes to the test server, so the button is polled until the answer enables it.
        ServerTests.until { sheet.views().btnCheck.getEnabled() }
        assertTrue(sheet.views().textError.text.toString().endsWith("Mumbai"))
        sheet.views().btnCheck.performClick()
        idle()
        // Applying sets the activity's pin-code bar text to the pincode.
        assertEquals("400001", activity.findViewById<TextView>(R.id.text_pin_code)!!.text.toString())

        // A new sheet is opened. The repository still holds the answer for 400001, yet the sheet
        // must start with no message and a disabled button.
        val again = activity.openPinSheet()
        assertEquals("", again.views().textError.text.toString())
        assertFalse(again.views().btnCheck.getEnabled())
    }

    /** Open when its screen is recreated (a rotation), the sheet still looks a pincode up and applies it. */
    @Test
    fun afterARotationTheSheetStillLooksUpAndApplies() {
        val controller = store()
        controller.get().openPinSheet()
        // Recreating rebuilds the activity with the sheet open. The sheet is then found in the new
        // activity's fragment manager.
        controller.recreate()
        idle()
        val activity = controller.get()
        val sheet = activity.supportFragmentManager.findFragmentByTag("PinCodeInputFragment") as PinCodeInputFragment
        // The restored sheet must still send its lookup and take the server's answer.
        sheet.type("560034")
        ServerTests.until { sheet.views().btnCheck.getEnabled() }
        assertTrue(sheet.views().textError.text.toString().endsWith("Bengaluru"))
        sheet.views().btnCheck.performClick()
        idle()
        // The applied pincode reaches the recreated activity's bar.
        assertEquals("560034", activity.findViewById<TextView>(R.id.text_pin_code)!!.text.toString())
    }
}
