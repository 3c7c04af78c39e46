package com.caldebex.valvirix.screens.activity

import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.caldebex.valvirix.R
import com.caldebex.valvirix.databinding.LayoutMainNoNetworkBinding
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * MainActivity's base: it follows the device's default network, keeps whether one is up in
 * networkAvailable and reports each change to onNetworkStatusChanged.
 */
abstract class BaseActivity : AppCompatActivity() {

    val networkAvailable = MutableStateFlow(true)
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val connectivityManager = getSystemService(ConnectivityManager::class.java) ?: return
        networkAvailable.value = connectivityManager.activeNetwork != null
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = report(true)

            override fun onLost(network: Network) = report(false)
        }
        connectivityManager.registerDefaultNetworkCallback(callback)
        networkCallback = callback
    }

    override fun onDestroy() {
        networkCallback?.let { getSystemService(ConnectivityManager::class.java)?.unregisterNetworkCallback(it) }
        networkCallback = null
        super.onDestroy()
    }

    private fun report(isConnected: Boolean) {
        networkAvailable.value = isConnected
        onNetworkStatusChanged(isConnected)
    }

    /** Called on the network callback's thread when the default network comes or goes. */
    open fun onNetworkStatusChanged(isConnected: Boolean) {}

    /** The layer shown over the page while there is no network, the page's root, and the layer's views. */
    val layoutNoNetwork: View get() = ActivityCompat.requireViewById(this, R.id.layout_no_network)
    val layoutRoot: View get() = ActivityCompat.requireViewById(this, R.id.activity_root)
    val binderInternetConnection: LayoutMainNoNetworkBinding
        get() = LayoutMainNoNetworkBinding.bind(layoutNoNetwork)

    /** The fading overlay that a screen holds over its page while a request waits for the network (an address change). */
    interface OverlayFade {
        var state: OverlayFadeState
    }

    var overlayFadeFragment: OverlayFade? = null

    /** Whether the store's (pharmacy) session could not be started for want of network and has to be started again. */
    open val isPharmacySessionExpired: Boolean get() = false

    /** Run when the network is back: a session that had expired meanwhile is told in a prompt (the caller starts a new one). */
    open fun showExpirePharmacySession() {
        if (!isPharmacySessionExpired) return
        AlertDialog.Builder(this)
            .setTitle(R.string.pharmacy_session_expired_title)
            .setMessage(R.string.pharmacy_session_expired_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    fun View.hideKeyboard() {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
    }

    /** Shows the image resource, or the placeholder when it can't be set. */
    fun ImageView.loadImage(resId: Int, placeholderResId: Int) {
        try {
            setImageResource(resId)
        } catch (e: Exception) {
            setImageResource(placeholderResId)
        }
    }
}
