package com.caldebex.valvirix.helpers

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import java.util.UUID
import java.util.concurrent.Executors

/**
 * The device's location for the delivery pin code: asks for the location permission when needed,
 * reads the current position, and turns a position into a pin code.
 */
object LocationUtils {

    private val geocoderExecutor = Executors.newSingleThreadExecutor()

    /**
     * Calls onLocationGranted with the current position, onLocationRejected when the permission is
     * refused (true when the system will not ask again, so only the app settings can grant it), or
     * onLocationUnavailable when location is off or no position can be had.
     */
    fun getLocation(
        mContext: Context,
        onLocationGranted: (Location) -> Unit,
        onLocationRejected: (Boolean) -> Unit,
        onLocationUnavailable: () -> Unit,
    ) {
        if (hasPermission(mContext)) {
            readLocation(mContext, onLocationGranted, onLocationUnavailable)
            return
        }
        val activity = mContext as? ComponentActivity
        if (activity == null) {
            onLocationRejected(false)
            return
        }
        // The registry call works at any point of the activity's life; the launcher is dropped
        // once it has answered.
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "location_permission_" + UUID.randomUUID(),
            ActivityResultContracts.RequestMultiplePermissions(),
        ) { result ->
            launcher?.unregister()
            if (result.values.any { it }) {
                readLocation(activity, onLocationGranted, onLocationUnavailable)
            } else {
                onLocationRejected(
                    !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                )
            }
        }
        launcher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
    }

    /**
     * Calls onResult on the main thread with the pin code (postal code) of the position, or null
     * when the geocoder has none.
     */
    fun getAddress(context: Context, latitude: Double, longitude: Double, onResult: (String?) -> Unit) {
        val main = Handler(Looper.getMainLooper())
        geocoderExecutor.execute {
            val pinCode = try {
                @Suppress("DEPRECATION")
                Geocoder(context).getFromLocation(latitude, longitude, 1)
                    ?.firstOrNull()?.postalCode?.takeIf { it.isNotBlank() }
            } catch (e: Exception) {
                null
            }
            main.post { onResult(pinCode) }
        }
    }

    private fun hasPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    @Suppress("MissingPermission")
    private fun readLocation(context: Context, onLocationGranted: (Location) -> Unit, onLocationUnavailable: () -> Unit) {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        val enabled = manager != null && (
            manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            )
        if (!enabled) {
            onLocationUnavailable()
            return
        }
        try {
            LocationServices.getFusedLocationProviderClient(context)
                .getCurrentLocation(Priority.PRIORITY_BALANCED_POWER_ACCURACY, null)
                .addOnCompleteListener { task ->
                    val location = if (task.isSuccessful) task.result else null
                    if (location != null) onLocationGranted(location) else onLocationUnavailable()
                }
        } catch (e: Exception) {
            onLocationUnavailable()
        }
    }
}
