package com.caldebex.valvirix.kPages.dynamicPages.healthStore;

import kotlin.Function;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Equality follows the wrapped function. LiveData therefore treats two wrappers around equal bound
 * references as the same observer, so one can remove the other.
 */
final class ObserverWrapper implements Observer, FunctionAdapter {

    final private Function1 function;

    // Constructor
    ObserverWrapper(Function1 function) {
        // A null function is rejected at construction rather than on the first value change.
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    /**
     * Returns a function that is used as a target of callbacks called on the Observer.
     */
    @Override
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    /**
     * Calls the wrapped function on a change of value.
     */
    @Override
    public final void onChanged(Object value) {
        function.invoke(value);
    }

    /**
     * Observers are considered equal if and only if their underlying functions
     * are considered equal.
     */
    @Override
    public final boolean equals(Object other) {
        // Only another Observer that is also a FunctionAdapter can be equal. Plain observers never
        // match.
        return other instanceof Observer && other instanceof FunctionAdapter
            ? Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate())
            : false;
    }

    /**
     * Hash code of the underlying function.
     */
    @Override
    public final int hashCode() {
        // This is kept consistent with equals by hashing the same delegate.
        return getFunctionDelegate().hashCode();
    }
}
