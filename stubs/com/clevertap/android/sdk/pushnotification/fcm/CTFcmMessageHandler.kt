// Stand-in for the CleverTap SDK's push message handler (not served): with no CleverTap account
// no push is CleverTap's, so no notification is drawn and the answer is false.
package com.clevertap.android.sdk.pushnotification.fcm

import android.content.Context
import com.google.firebase.messaging.RemoteMessage

class CTFcmMessageHandler {
    fun createNotification(context: Context, message: RemoteMessage): Boolean = false
}
