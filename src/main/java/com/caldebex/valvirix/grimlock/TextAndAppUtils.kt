package com.caldebex.valvirix.grimlock

import android.app.Activity

/** The text cut to max characters with the ellipsis added, or the text itself when it fits. */
fun shorten(text: String, max: Int, ellipsis: String): String =
    if (text.length > max) text.take(max) + ellipsis else text

/** Leaves the app: closes this activity and the ones below it in its task. */
fun exitApplication(activity: Activity) {
    activity.finishAffinity()
}
