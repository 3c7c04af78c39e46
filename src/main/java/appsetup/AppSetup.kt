/*
 * Registers the consultation notification channel, with its id and name taken from string
 * resources, using the Context passed in; no state is kept between calls.
 */
package appsetup

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.caldebex.valvirix.R

/**
 * Creates the notification channel that consultation pushes are posted to.
 */
object AppSetup {
    @JvmStatic
    fun setup(context: Context) {
        // Notification channels exist only from API 26 (O), so older releases return early.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        // Calling this again with the same id keeps the existing channel rather than adding a
        // second one.
        manager.createNotificationChannel(
            NotificationChannel(
                context.getString(R.string.consultation_notification_channel_id),
                context.getString(R.string.consultation_notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
        )
    }
}
