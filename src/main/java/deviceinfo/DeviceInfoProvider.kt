/*
 * Collects the app's package name and version with the OS release, manufacturer and model into a
 * string map, each value empty when unknown.
 */
package deviceinfo

import android.content.Context
import android.os.Build

/**
 * The device and app facts the chat SDK is started with.
 */
object DeviceInfoProvider {
    @JvmStatic
    fun buildInitData(context: Context): Map<String, String> {
        // A failed lookup or a null versionName gives "" rather than an exception.
        val version = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
        return mapOf(
            "packageName" to context.packageName,
            "appVersion" to version,
            "osVersion" to Build.VERSION.RELEASE.orEmpty(),
            "manufacturer" to Build.MANUFACTURER.orEmpty(),
            "model" to Build.MODEL.orEmpty()
        )
    }
}
