/*
 * Forwards a string and an int to ChatActivityV2.onDownloadCompleted through a stored receiver,
 * with the same name, arity and signature as ChatActivityV2DownloadCompletedRefI.
 */
package com.obretia.valvirix.consultation.view

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ChatActivityV2DownloadCompletedRefJ(receiver: Any?) : FunctionReferenceImpl(2, receiver, ChatActivityV2::class.java, "onDownloadCompleted", "onDownloadCompleted(Ljava/lang/String;I)V", 0), Function2<String, Int, Unit> {

    override fun invoke(p0: String, p1: Int) {
        onDownloadCompleted(p0, p1)
    }

    /**
     * The receiver is cast on each call.
     */
    fun onDownloadCompleted(p0: String, p1: Int) {
        (this.receiver as ChatActivityV2).onDownloadCompleted(p0, p1)
    }
}
