/*
 * Reads the advertising ID on the caller's dispatcher, then, on the main thread, passes the
 * PoleVaultResponse, the dataManager.userExist flag and the ID to
 * CleverTapAnalyticsHelper.setUserProfile.
 */
package com.caldebex.valvirix.screens.activity

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.caldebex.valvirix.grimlock.fragments.helper.CleverTapAnalyticsHelper
import com.caldebex.valvirix.grimlock.model.PoleVaultResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainActivity.updateUserProfile(cleverTapUserData: PoleVaultResponse?) {
    // Any failure while reading the ID is recorded in Crashlytics and the ID becomes null.
    val adId = try {
        val adInfo: AdvertisingIdClient.Info = AdvertisingIdClient.getAdvertisingIdInfo(this)
        // The ID is dropped to null when limit-ad-tracking is enabled.
        adInfo.id.takeIf { !adInfo.isLimitAdTrackingEnabled }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
        null
    }
    withContext(Dispatchers.Main) {
        // Both branches are the same except for the existing-user flag, and a null ID is sent as
        // an empty string.
        if (dataManager.userExist) {
            CleverTapAnalyticsHelper.setUserProfile(
                context = this@updateUserProfile,
                cleverTapUserData,
                true,
                adId.orEmpty()
            )
        } else {
            CleverTapAnalyticsHelper.setUserProfile(
                context = this@updateUserProfile,
                cleverTapUserData,
                false,
                adId.orEmpty()
            )
        }
    }
}
