package com.caldebex.valvirix.screens.activity

import androidx.core.content.ContextCompat
import com.caldebex.valvirix.data.DataManager
import com.caldebex.valvirix.grimlock.GrimlockSDK
import com.caldebex.valvirix.grimlock.ViperSDK
import com.caldebex.valvirix.helpers.CaseInsensitiveMap
import com.caldebex.valvirix.helpers.decorator.LocationDetailsInterceptor
import com.caldebex.valvirix.screens.deliverylocation.DeliveryLocationEligibility
import com.caldebex.valvirix.screens.deliverylocation.DeliveryLocationRepository
import com.google.gson.Gson
import com.sdk.application.PageType
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The application-wide scope that the view model's repository runs its requests in. */
private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

/**
 * What Hilt's generated injector does for MainActivity (this build runs no Hilt generator): sets
 * its @Inject fields from the program's own objects before onCreate uses them.
 */
internal fun MainActivity.injectMembers() {
    gson = Gson()
    dataManager = DataManager(applicationContext)
    deliveryLocationEligibility = DeliveryLocationEligibility(dataManager, DeliveryLocationRepository())
    // The page types that NavigationHandler opens in the app (every page type and plain links).
    navigationsMapping = CaseInsensitiveMap().apply {
        PageType.values().forEach { put(it.value, it.value) }
        put("link", "link")
    }
    playServiceExecutor = ContextCompat.getMainExecutor(this)
    locationDetailsInterceptor = LocationDetailsInterceptor(dataManager)
    grimlockSDK = Lazy { GrimlockSDK }
    viperSDK = Lazy { ViperSDK }
    scope = appScope
}
