package analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Turns on analytics collection for this run.
 */
object Analytics {
    @JvmStatic
    fun start(context: Context) {
        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(true)
    }
}
