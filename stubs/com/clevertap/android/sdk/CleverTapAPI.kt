// Stand-in for the CleverTap SDK's entry point (engagement and app-inbox service; not served):
// the app inbox as on a device whose account has no inbox messages. Reads, deletions and
// viewed events change the local list only; nothing is sent.
package com.clevertap.android.sdk

import android.content.Context
import com.clevertap.android.sdk.inbox.CTInboxMessage

class CleverTapAPI private constructor() {

    private val inbox = ArrayList<CTInboxMessage>()

    val allInboxMessages: ArrayList<CTInboxMessage>
        get() = ArrayList(inbox)

    fun markReadInboxMessage(messageId: String) {
        inbox.find { it.messageId == messageId }?.isRead = true
    }

    fun deleteInboxMessage(messageId: String) {
        inbox.removeAll { it.messageId == messageId }
    }

    fun pushInboxNotificationViewedEvent(messageId: String) {}

    /** The device's push token; nothing is sent. */
    fun pushFcmDeviceToken(token: String, register: Boolean) {}

    companion object {
        private var instance: CleverTapAPI? = null

        @JvmStatic
        fun getDefaultInstance(context: Context): CleverTapAPI? =
            instance ?: CleverTapAPI().also { instance = it }

        @JvmStatic
        fun getInstance(context: Context): CleverTapAPI? = getDefaultInstance(context)
    }
}
