/*
 * Tests AddressFragment on its own inside a bare AppCompatActivity, with a real
 * MainActivityViewModel and callbacks that record the chosen address and count sign-in taps. The
 * sheet is read and tapped through its Compose semantics tree by exact text. Different tests flip
 * the guest flag, the addresses and the sheet type, set the view model's location LiveData, and
 * force a Punjabi locale.
 */
package com.caldebex.valvirix.screens.address

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import com.caldebex.valvirix.R
import com.caldebex.valvirix.data.DataManager
import com.caldebex.valvirix.grimlock.model.PinCodeDialogType
import com.caldebex.valvirix.screens.activity.MainActivityRepository
import com.caldebex.valvirix.screens.activity.MainActivityViewModel
import com.sdk.application.cart.Address
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.textstyle.LocalizedStyleProvider

/**
 * The delivery-location sheet as MainActivity opens it: a signed-in user's saved addresses (a tap
 * hands the address on), a guest's sign-in prompt instead of the list, and the location hints.
 */
@RunWith(RobolectricTestRunner::class)
class AddressFragmentTest {

    /**
     * JUnit creates a new instance for each test, so chosen, signIns and model start fresh every
     * time.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The repository is real, but the tests drive the view model only by setting its LiveData
     * values directly.
     */
    private val model = MainActivityViewModel(MainActivityRepository(DataManager(app), CoroutineScope(Dispatchers.IO), app))
    private var chosen: Address? = null
    private var signIns = 0

    private val home = Address(id = "1", name = "Home", address = "12 Hill Road", city = "Mumbai", areaCode = "400001", addressType = "home", isDefaultAddress = true)
    private val office = Address(id = "2", name = "Office", address = "4 Bay Street", city = "Pune", areaCode = "411001", addressType = "work")

    private fun show(guest: Boolean, addresses: List<Address>, type: String = PinCodeDialogType.HOME.value): AddressFragment {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The third callback records the tapped address and the sixth counts sign-in taps. The
        // other callbacks do nothing.
        val fragment = AddressFragment(model, {}, { chosen = it }, {}, {}, { signIns++ }, guest, addresses, "1", type)
        fragment.show(host.supportFragmentManager, "AddressFragment")
        // Idling commits the dialog and composes its content before any text is read.
        idle()
        return fragment
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun root(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Merging folds each row's texts and click action into one node, so a tap can be found by any
     * text in the row.
     */
    private fun AddressFragment.nodes(): List<SemanticsNode> =
        root(requireView())!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    private fun AddressFragment.texts(): List<String> =
        nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * first() throws if no merged node shows this exact text. The tap runs the node's OnClick
     * action directly, then idles so any dismissal completes.
     */
    private fun AddressFragment.tap(text: String) {
        nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    @Test
    fun showsTheSavedAddressesAndHandsOnTheChosenOne() {
        val fragment = show(guest = false, addresses = listOf(home, office))
        val texts = fragment.texts()
        assertTrue(texts.containsAll(listOf("Home", "Office", app.getString(R.string.select_delivery_address),
            app.getString(R.string.enter_pin_code), app.getString(R.string.detect_my_location))))

        fragment.tap("Office")
        // assertSame requires the exact list instance, not an equal copy.
        assertSame(office, chosen)
        // Choosing an address also dismisses the sheet.
        assertFalse(fragment.isAdded)
    }

    @Test
    fun aGuestSeesTheSignInPromptAndNoAddresses() {
        // An address list is passed, but as a guest the sheet should show the sign-in prompt
        // instead of it.
        val fragment = show(guest = true, addresses = listOf(home))
        val texts = fragment.texts()
        assertTrue(texts.contains(app.getString(R.string.sign_in_or_set_location)))
        assertFalse(texts.contains("Home"))

        fragment.tap(app.getString(R.string.address_sign_in))
        // One tap must give exactly one sign-in call and close the sheet.
        assertEquals(1, signIns)
        assertFalse(fragment.isAdded)
    }

    @Test
    fun theReviewSheetOffersANewAddressAndNoLocationRows() {
        // The review type swaps the pincode and location rows for an add-address entry, even with
        // no saved addresses.
        val texts = show(guest = false, addresses = emptyList(), type = PinCodeDialogType.REVIEW.value).texts()
        assertTrue(texts.contains(app.getString(R.string.add_new_address)))
        assertFalse(texts.contains(app.getString(R.string.enter_pin_code)))
        assertFalse(texts.contains(app.getString(R.string.detect_my_location)))
    }

    @Test
    fun theDeniedPermissionHintTakesPrecedenceOverTheLocationError() {
        // Set before the sheet is shown, so the sheet starts with the location error.
        model.detectLocationError.value = true
        val fragment = show(guest = false, addresses = emptyList())
        assertTrue(fragment.texts().contains(app.getString(R.string.unable_to_get_location_details)))

        // Setting the permission hint later, with the error still true, must replace the error
        // text. The hint must appear exactly once, not doubled.
        model.locationPermissionDeniedHint.value = true
        idle()
        val texts = fragment.texts()
        assertTrue(texts.contains(app.getString(R.string.enable_location_from_device_settings)))
        assertFalse(texts.contains(app.getString(R.string.unable_to_get_location_details)))
        assertEquals(1, texts.count { it == app.getString(R.string.enable_location_from_device_settings) })
    }

    @Test
    @Config(qualifiers = "pa")
    fun inPunjabiTheAddressNameIsDrawnBold() {
        // The provider keeps the first locale's set; cleared so this test's locale picks it.
        val cached = LocalizedStyleProvider::class.java.getDeclaredField("cachedProvider").apply { isAccessible = true }
        cached.set(null, null)
        try {
            val fragment = show(guest = false, addresses = listOf(home))
            val layouts = mutableListOf<TextLayoutResult>()
            // The unmerged tree keeps the "Home" text as its own node, so its text layout is not
            // mixed with the rest of its row.
            root(fragment.requireView())!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
                .first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Home" } }
                .config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
            // single() fails unless the action produced exactly one layout.
            assertEquals(FontWeight.Bold, layouts.single().layoutInput.style.fontWeight)
        } finally {
            // Cleared again, so tests in other locales do not inherit the Punjabi style set.
            cached.set(null, null)
        }
    }
}
