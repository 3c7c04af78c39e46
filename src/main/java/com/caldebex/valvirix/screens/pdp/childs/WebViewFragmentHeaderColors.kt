/*
 * Merges new header colour params into any stored header configuration for a URL on the IO
 * dispatcher and saves the result. It then updates the toolbar back on the caller's context. When
 * the stored row had params, the merged params are posted to the shared view model for a full
 * toolbar refresh. Otherwise only the bar colours are applied directly. Afterwards the
 * delivery-ETA badge is reapplied if the current toolbar params show the pin code.
 */
package com.caldebex.valvirix.screens.pdp.childs

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.caldebex.valvirix.data.db.tables.HeaderEvents
import com.caldebex.valvirix.data.network.ActionParams
import com.caldebex.valvirix.screens.activity.MainActivity
import com.caldebex.valvirix.screens.activity.applyHeaderBarColorsFromParams
import com.caldebex.valvirix.screens.activity.applyPinCodeDeliveryEtaBadge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import timber.log.Timber

internal suspend fun WebViewFragment.updateHeaderColorsCoroutine(
    gson: Gson,
    activity: MainActivity,
    cleanedUrl: String,
    actionParams: ActionParams
) {
    // Merge with the stored header row (if any) and persist it off the main thread
    val (merged, hasFullContext) = withContext(Dispatchers.IO) {
        val existing = dataManager.getHeaderConfig(cleanedUrl)
        Timber.tag("ToolbarColors").d(
            "updateHeaderColors IO existingHeaderRow=%s existingParamsLen=%d",
            existing != null,
            existing?.params?.length ?: 0
        )
        // With no stored row or null stored params, the incoming params are used unchanged and
        // become the saved row.
        val mergedParams = existing?.params?.let { rawParams ->
            mergeHeaderColorsIntoStoredParams(rawParams, actionParams)
        } ?: actionParams
        val fullContext = existing?.params != null

        val jsonObject = JSONObject()
        // The saved JSON wraps the params under a "params" key, built by serialising with Gson and
        // then re-parsing into a JSONObject.
        jsonObject.put("params", JSONObject(gson.toJson(mergedParams)))
        val jsonString = jsonObject.toString()

        dataManager.saveHeaderConfig(
            HeaderEvents(
                0L,
                cleanedUrl,
                jsonString
            )
        )
        Timber.tag("ToolbarColors").d(
            "updateHeaderColors persisted url=%s hasFullContext=%s merged=%s jsonLen=%d",
            cleanedUrl,
            fullContext,
            gson.toJson(mergedParams),
            jsonString.length
        )
        val result = Pair(mergedParams, fullContext)
        result
    }

    // postValue queues delivery to the main thread, so observers may receive the merged params
    // after this function has returned.
    if (hasFullContext) {
        Timber.tag("ToolbarColors").d(
            "updateHeaderColors posting appBarParams (full toolbar refresh) merged=%s",
            gson.toJson(merged)
        )
        (sharedViewModel.appBarParams as MutableLiveData<ActionParams>).postValue(merged)
    } else {
        Timber.tag("ToolbarColors")
            .d("updateHeaderColors apply colors only merged=%s", gson.toJson(merged))
        applyHeaderBarColorsFromParams(activity, merged)
    }

    if (activity.currentToolBarPrams?.pinCodeVisibility == true) {
        activity.applyPinCodeDeliveryEtaBadge()
    }
}
