/*
 * Hands each incoming FCM push to CleverTap's handler to build the system notification, then posts
 * a sticky Notification event on the default EventBus when the payload carries a non-empty "nm"
 * value. Refreshed tokens are forwarded to CleverTap.
 */
package com.caldebex.valvirix.notification

import com.clevertap.android.sdk.CleverTapAPI
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.caldebex.valvirix.grimlock.model.Notification
import com.clevertap.android.sdk.pushnotification.fcm.CTFcmMessageHandler
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyFirebaseMessagingService : FirebaseMessagingService() {
    private val mHandler: CTFcmMessageHandler = CTFcmMessageHandler()

    companion object {
        private const val TAG = "MyFirebaseMsgService"
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        mHandler.createNotification(applicationContext, remoteMessage)
        // The event is posted from Dispatchers.Default in a new scope not tied to the service
        // lifecycle, so onMessageReceived returns without waiting for it.
        CoroutineScope(Dispatchers.Default).launch {
            setNotificationCount(remoteMessage)
        }
    }

    /**
     * Function to set notification count
     */
    private fun setNotificationCount(remoteMessage: RemoteMessage?) {
        remoteMessage?.data?.let {
            try {
                if (it.isNotEmpty() && it.containsKey("nm")) {
                    val cnm: CharSequence? = it.getValue("nm")
                    // A missing "tag" becomes an empty string; sticky posting keeps the latest
                    // event for subscribers that register later.
                    if (!cnm.isNullOrEmpty()) {
                        val notification = Notification()
                        notification.tag = it["tag"] ?: ""
                        EventBus.getDefault().postSticky(notification)
                    }
                }
            } catch (e: Exception) {
                // ignored
            }
        }
    }

    override fun onNewToken(refreshedToken: String) {
        super.onNewToken(refreshedToken)
        val clevertapApi = CleverTapAPI.getInstance(this)
        // If getInstance returns null, the token is not sent.
        clevertapApi?.pushFcmDeviceToken(refreshedToken, true)
    }
}
