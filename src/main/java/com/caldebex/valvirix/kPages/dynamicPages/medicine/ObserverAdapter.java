/*
 * Adapts a Kotlin one-argument function to LiveData's Observer, so each value passed to onChanged
 * goes to that function. Equality and hash code follow the wrapped function, so two adapters
 * around equal function references count as the same observer when LiveData adds or removes it.
 */
package com.caldebex.valvirix.kPages.dynamicPages.medicine;

import kotlin.Function;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class ObserverAdapter implements Observer, FunctionAdapter {

    private final Function1 function;

    ObserverAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public void onChanged(Object value) {
        function.invoke(value);
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public boolean equals(Object other) {
        // Any Observer that is also a FunctionAdapter can be equal, not only this class; otherwise
        // the result is false.
        return other instanceof Observer && other instanceof FunctionAdapter ? Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals by hashing the same delegate.
        return this.getFunctionDelegate().hashCode();
    }
}
