package navigation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import compose.platform.PlatformContext

/** Opens [url] in the app that views it; nothing happens when no app can. */
fun openUrl(context: PlatformContext, url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        context.context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // No viewer installed.
    }
}
