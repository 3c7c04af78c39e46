package com.caldebex.valvirix.screens.activity

import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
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
}
