package com.obretia.valvirix.consultation.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Lets a Kotlin function be registered as a LiveData observer; equality follows the wrapped function.
internal class ChatActivityV2ObserverAdapter<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Adapters wrapping equal functions compare equal, so a fresh adapter can match an existing
     * observer registration.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * Kept consistent with equals by hashing the same delegate.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
