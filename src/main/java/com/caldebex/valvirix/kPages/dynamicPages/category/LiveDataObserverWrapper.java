/*
 * Turns a Kotlin Function1 into a LiveData Observer that passes each changed value straight to the
 * function.
 */
package com.caldebex.valvirix.kPages.dynamicPages.category;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class LiveDataObserverWrapper implements Observer, FunctionAdapter {
    private final Function1 function;

    LiveDataObserverWrapper(Function1 consumer) {
        this.function = consumer;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    @Override
    public final boolean equals(Object other) {
        // Equal only to another Observer that is also a FunctionAdapter and whose delegate
        // function is equal, so two wrappers around equal functions count as one observer.
        if ((other instanceof Observer) && (other instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the delegate, which keeps hashCode consistent with equals.
        return getFunctionDelegate().hashCode();
    }
}
