/*
 * Wraps a receiver as a one-argument function that forwards each string to
 * ChatActivityV2.checkTheFlow.
 */
package com.obretia.valvirix.consultation.view

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ChatActivityV2CheckFlowRef(receiver: Any?) : FunctionReferenceImpl(1, receiver, ChatActivityV2::class.java, "checkTheFlow", "checkTheFlow(Ljava/lang/String;)V", 0), Function1<String, Unit> {

    override fun invoke(p0: String) {
        checkTheFlow(p0)
    }
    
    /**
     * Casts the stored receiver on every call, so a receiver of another type fails here.
     */
    fun checkTheFlow(p0: String) {
        (this.receiver as ChatActivityV2).checkTheFlow(p0)
    }
}
