package workconfig

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager

/**
 * WorkManager's set-up with the program's configuration. WorkManager can be set up once a
 * process; a later call (a new Application in the same process) keeps the first set-up.
 */
object OrderReviewBinding {
    @JvmStatic
    fun initialize(context: Context, configuration: Configuration) {
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(context, configuration)
        }
    }
}
