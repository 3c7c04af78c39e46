/*
 * Reads the installed app's version as one label and checks typed e-mail addresses, both as static
 * calls for Java callers.
 */
package com.caldebex.valvirix.grimlock.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Patterns

object DeviceUtil {

    /** "name (code)" of the installed app, e.g. "5.2.1 (521)"; "" when the package is not found. */
    @JvmStatic
    fun getAppVersionNameAndCode(context: Context): String = try {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // From API 28 the long version code is read; older releases only have the int versionCode,
        // widened so both branches give a Long.
        val code = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode
        else info.versionCode.toLong()
        "${info.versionName} ($code)"
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

    @JvmStatic
    fun isEmailValid(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()
}
