// Stand-in for the CleverTap SDK's app-inbox message (not served): the fields the app reads.
package com.clevertap.android.sdk.inbox

import org.json.JSONObject

class CTInboxMessage(
    val messageId: String? = null,
    val campaignId: String? = null,
    /** Seconds since the epoch. */
    val date: Long = 0,
    var isRead: Boolean = false,
    val data: JSONObject? = null,
    val inboxMessageContents: ArrayList<CTInboxMessageContent> = ArrayList()
)
