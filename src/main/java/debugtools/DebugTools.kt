package debugtools

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.StrictMode
import android.webkit.WebView

/**
 * Developer aids: strict mode for QA debug builds, and WebView debugging for debuggable builds.
 */
object DebugTools {
    @JvmStatic
    fun enableStrictMode() {
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build())
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build())
    }

    @JvmStatic
    fun init(context: Context) {
        if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
    }
}
