/*
 * Checks when DeliveryLocationEligibility asks for a delivery location. setUp initialises
 * AppConfig with the Robolectric application, then builds a new DataManager and a new
 * DeliveryLocationRepository for each test. The tests change the pin code, its autofetched flag,
 * the selected address or the signed-in user on DataManager, and read shouldFetchDeliveryLocation
 * after each change.
 */
package com.caldebex.valvirix.screens.deliverylocation

import android.app.Application
import com.caldebex.valvirix.data.DataManager
import com.caldebex.valvirix.grimlock.network.SdkClient
import com.sdk.application.cart.Address
import com.sdk.application.user.UserSchema
import config.AppConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeliveryLocationEligibilityTest {

    private lateinit var dataManager: DataManager
    private lateinit var eligibility: DeliveryLocationEligibility

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppConfig.getInstance().init(app)
        dataManager = DataManager(app)
        eligibility = DeliveryLocationEligibility(dataManager, DeliveryLocationRepository())
    }

    /** A guest is asked for a location until a pin code is typed in; a saved address ends the question. */
    @Test
    fun guestNeedsLocationUntilPinTypedOrAddressSaved() = runBlocking {
        assertTrue(eligibility.shouldFetchDeliveryLocation())
        dataManager.pinCode = "400001"
        dataManager.isDeliveryPinAutofetched = true
        // A pin marked as autofetched still counts as no answer: with 400001 stored and the flag
        // set to true, the check keeps returning true.
        assertTrue(eligibility.shouldFetchDeliveryLocation())
        dataManager.isDeliveryPinAutofetched = false
        assertFalse(eligibility.shouldFetchDeliveryLocation())
        // The pin is emptied so that only the saved address can make the check return false.
        dataManager.pinCode = ""
        dataManager.selectedAddress = Address(id = "a1", areaCode = "400001")
        assertFalse(eligibility.shouldFetchDeliveryLocation())
    }

    /** A signed-in customer whose addresses can't be read (no platform server) is asked for a location. */
    @Test
    fun signedInWithoutPlatformServerNeedsLocation() = runBlocking {
        SdkClient.initApplicationClient("app", "token", "en-IN", "INR")
        dataManager.setUser(UserSchema(userId = "u1", active = true))
        assertTrue(eligibility.shouldFetchDeliveryLocation())
        assertNull(dataManager.selectedAddress)
    }
}
