/*
 * Timer task that, each time it fires, passes the stored message, possibly null, to the activity's
 * chat view model.
 */
package com.obretia.valvirix.consultation.view

import data.ChatMessage
import java.util.TimerTask

class ChatActivityV2PollTask internal constructor(private val chatActivity: ChatActivityV2, private val message: ChatMessage?) : TimerTask() {
    override fun run() {
        chatActivity.chatViewModel.sendMessage(message)
    }
}
