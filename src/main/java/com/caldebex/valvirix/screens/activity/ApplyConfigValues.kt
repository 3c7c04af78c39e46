/*
 * Converts the theme's global config into a typed ConfigValues and applies it to the activity: the
 * search hint, the view model, onboarding, policy URLs, in-app update prompts, Clarity, merchant
 * credentials and the splash animation. Everything after the search hint depends on the parsed
 * config being non-null, and the view model is written before the policy URLs are read back from
 * it. Then, on an IO coroutine, it gathers the "App Config" prop values from every theme in the
 * schema and hands the resulting map to applyPropsToViews on the main thread.
 */
package com.caldebex.valvirix.screens.activity

import androidx.lifecycle.lifecycleScope
import com.google.gson.internal.LinkedTreeMap
import com.caldebex.valvirix.R
import com.caldebex.valvirix.data.network.models.config.ConfigValues
import com.caldebex.valvirix.grimlock.fragments.helper.FirebaseCrashlyticsHelper
import com.sdk.application.theme.ThemeConfiguration
import com.sdk.application.theme.ThemesSchema
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun MainActivity.applyConfigValues(
    appliedConfig: ThemeConfiguration?,
    themeData: ThemesSchema?
) {
    // Serializing globalConfig to JSON and parsing that back turns the untyped map into
    // ConfigValues; a null appliedConfig becomes the JSON "null", which Gson parses to null.
    val config = gson.fromJson(
        gson.toJson(appliedConfig?.globalConfig),
        ConfigValues::class.java
    )
    mainActivityBinding?.toolbarLayout?.editSearch?.hint =
        config?.custom?.props?.search_placeholder

    config?.let {
        // This must run before the block below, which reads the policy URLs back from
        // configValues.value rather than from config.
        mainActivityViewModel.configValues.value = config
    }

    config?.let {
        // Onboarding is shown only when a config arrived and the data manager reports it as not
        // completed; otherwise the view model is told it is done.
        if (!dataManager.isOnBoardCompleted) {
            showOnBoardFragment()
        } else {
            mainActivityViewModel.onBoardCompleted = true
        }
    }
    config?.let { configData ->
        configData.custom?.let { customConfig ->
            customConfig.props?.let { safeProps ->
                val activeConfig = mainActivityViewModel.configValues.value
                activeConfig?.custom?.props?.let { activeProps ->
                    grimlockSDK.get().tcUrl = activeProps.termsConditionPolicy ?: ""
                    grimlockSDK.get().privacyUrl = activeProps.privacyPolicy ?: ""
                }
                val androidforceUpdate = safeProps.forceupdateversionandroid.toString()
                val androidsoftupdate = safeProps.softupdateversionandroid.toString()
                isForceUpdate = safeProps.isforceupdateandroid
                // Forced update takes priority over soft update, and both compare versions as
                // doubles: with a version code of 40 and a force version of 42, a forced
                // InAppUpdate(true, 1) is created and the soft branch is skipped.
                if (safeProps.isforceupdateandroid && getAppVersionCode(this).toDouble() < androidforceUpdate.toDouble()) {
                    isFixedForceUpdate = true
                    inAppUpdate = InAppUpdate(this, R.id.activity_root, true, 1)
                } else if (safeProps.issoftupdateandroid && getAppVersionCode(this).toDouble() < androidsoftupdate.toDouble()) {
                    inAppUpdate = InAppUpdate(this, R.id.activity_root, false, 0)
                }
                // When the minimum-version check did not set isFixedForceUpdate, a comma-separated
                // list of exact versions can still force the update on a match; any exception here
                // is logged to Crashlytics under the fixed_force_update string.
                if (safeProps.isforceupdateandroid && !isFixedForceUpdate) {
                    try {
                        val arr =
                            safeProps.fixedforceupdateversionsandroid.toString().split(",")
                        if (arr.isNotEmpty() && arr.contains(getAppVersionCode(this))) {
                            inAppUpdate = InAppUpdate(this, R.id.activity_root, true, 1)
                        }
                    } catch (e: Exception) {
                        FirebaseCrashlyticsHelper.logFireBaseCrashlytics(
                            this,
                            getString(R.string.fixed_force_update),
                            e.message,
                            e
                        )
                    }
                }

                if (safeProps.clarityAndroid == true) {
                    // A missing project id is passed as an empty string.
                    initClarity(safeProps.calrityProjectId ?: "")
                }
                webViewSharedViewModel.drabeDorMerchantId = safeProps.drabedorMerchantID ?: ""
                webViewSharedViewModel.drabeDorMerchantToken =
                    safeProps.drabedorMerchantToken ?: ""

                getLottieSplash(safeProps.splash ?: "")
            }
        }
    }
    themeData?.config?.let { configSchema ->
        lifecycleScope.launch(Dispatchers.IO) {
            val result: HashMap<String, String> = HashMap()
            // Only the ids of schema props in the "App Config" category are looked up in each
            // theme.
            val propsFromTheme = configSchema.globalSchema?.props?.filter {
                it.category == "App Config"
            }?.map {
                it.id
            }
            // Keeps the last path segment of each "App Config" prop value of every theme
            configSchema.list?.forEach { themeConfig ->
                val values = ((themeConfig.globalConfig?.get("custom") as? LinkedTreeMap<*, *>)?.get("props") as? LinkedTreeMap<*, *>)
                    ?: return@forEach
                // result is keyed by prop id, so a later theme overwrites an earlier one; a value
                // such as "a/b/logo.json" is stored as "logo.json".
                propsFromTheme?.forEach { propId ->
                    if (propId != null) {
                        val value = values[propId]

                        value?.let { safeValue ->
                            val parsed = (safeValue as String).split("/")
                            if (parsed.isNotEmpty()) {
                                result[propId] = parsed[parsed.size - 1]
                            }
                        }
                    }

                }
            }

            // The map is built off the main thread, and applyPropsToViews is then called on the
            // main dispatcher.
            withContext(Dispatchers.Main) {
                applyPropsToViews(result, this@applyConfigValues)
            }
        }
    }
}
