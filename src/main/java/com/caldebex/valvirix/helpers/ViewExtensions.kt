package com.caldebex.valvirix.helpers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

/** Shows the view, or removes it from the layout. */
fun View.setVisibility(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Opens this app's page in the system settings (where a refused permission is granted). */
fun Context.openAppSettings() {
    startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}

/**
 * The URL as the tab bar compares it: without "https://" and a trailing "/" (the form its tags
 * take); null for a blank one.
 */
fun cleanUrlOrNull(url: String): String? =
    url.trim().takeIf { it.isNotEmpty() }?.removePrefix("https://")?.removeSuffix("/")

/** The URL with each query value added ("a=1&a=2" for several), after any query it has. */
fun addQueryParams(url: String, queryParams: Map<String, List<String>?>): String {
    val builder = Uri.parse(url).buildUpon()
    queryParams.forEach { (key, values) -> values?.forEach { builder.appendQueryParameter(key, it) } }
    return builder.build().toString()
}
