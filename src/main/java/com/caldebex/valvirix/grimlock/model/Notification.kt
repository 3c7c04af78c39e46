package com.caldebex.valvirix.grimlock.model

/** A push or inbox notification; tag "offers" or "orders" says which counter it adds to. */
class Notification {
    var tag: String = ""
    var title: String = ""
    var message: String = ""
    var deeplinkUrl: String = ""
    var mediaUrl: String = ""
    var campaignId: String = ""
    var messageId: String = ""
    var notificationRead: Boolean = false
    var currentTimestamp: Long = 0
}
