// Stand-in for the CleverTap SDK's app-inbox message content (not served): the fields the app reads.
package com.clevertap.android.sdk.inbox

class CTInboxMessageContent(
    val title: String? = null,
    val message: String? = null,
    val actionUrl: String? = null,
    val media: String? = null
)
