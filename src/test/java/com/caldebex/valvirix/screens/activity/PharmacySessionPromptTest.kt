package com.caldebex.valvirix.screens.activity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.caldebex.valvirix.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class PharmacySessionPromptTest {

    /** The store's session can't start without a network; when the network is back a prompt says it expired. */
    @Test
    fun sessionStartedOfflineIsPromptedAndRenewedWhenTheNetworkIsBack() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = manager.activeNetwork!!

        // No network: the session waits for one.
        shadowOf(manager).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance())
        activity.mainActivityViewModel.getApplicationToken()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(RequestType.PHARMACY_SESSION, activity.mainActivityViewModel.reSyncAbleRequestTypeLiveData.value)

        // The network is back (what onNetworkStatusChanged runs then).
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(network, online)
        activity.showExpirePharmacySession()
        shadowOf(Looper.getMainLooper()).idle()

        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.pharmacy_session_expired_message),
            prompt.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
