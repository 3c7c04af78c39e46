/*
 * Turns four device-integrity settings into properties over globalPreferences. Each getter reads
 * its key and falls back to 0 or false when the key was never written. Each setter stores its
 * value with apply(), which updates the in-memory value at once and writes to disk in the
 * background.
 */
package com.caldebex.valvirix.data.sharedprefs

import android.content.SharedPreferences

/**
 * The store's preferences (uniket_prefs) and the device-wide ones (global_prefs); the device
 * integrity state is device-wide.
 */
class PrefsHelperClass(
    private val uniketPreferences: SharedPreferences,
    private val globalPreferences: SharedPreferences
) {
    /**
     * Stays 0 until a request time is first stored.
     */
    var deviceIntegrityLastRequestTime: Long
        get() = globalPreferences.getLong("device_integrity_last_request_time", 0L)
        set(value) = globalPreferences.edit().putLong("device_integrity_last_request_time", value).apply()

    var isDeviceIntegrityChecked: Boolean
        get() = globalPreferences.getBoolean("device_integrity_checked", false)
        set(value) = globalPreferences.edit().putBoolean("device_integrity_checked", value).apply()

    var isDeviceIntegrityCleared: Boolean
        get() = globalPreferences.getBoolean("device_integrity_cleared", false)
        set(value) = globalPreferences.edit().putBoolean("device_integrity_cleared", value).apply()

    var deviceIntegrityPrivacyApproved: Boolean
        get() = globalPreferences.getBoolean("device_integrity_privacy_approved", false)
        set(value) = globalPreferences.edit().putBoolean("device_integrity_privacy_approved", value).apply()
}
