/*
 * Lets the client pick up a suspended createAppCustomObjectBySlug call again; on resume
 * invokeSuspend records the result and calls back in with this object as continuation.
 */
package com.sdk.platform.content

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class CreateAppCustomObjectBySlugContinuation(
    private val client: ContentDataManagerClass.ApplicationClient,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var spill0: Any? = null
    var spill1: Any? = null
    var spill2: Any? = null
    var label: Int = 0
    /**
     * Replaced with the delivered outcome, success or failure, on every resume.
     */
    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sign bit marks a resumption so the suspend function continues from its saved state
        this.label = this.label or Int.MIN_VALUE
        return client.createAppCustomObjectBySlug(null, null, null, this)
    }
}
