/*
 * Adapts a Kotlin one-argument function to a LiveData Observer: each emitted value goes straight
 * to the function, and the function's return value is ignored. Equality and hash code follow the
 * wrapped function, so two observers around equal functions count as the same observer.
 */
package com.caldebex.valvirix.kPages.dynamicPages.productsBasedDynamicListPage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import kotlin.Function;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Observer that forwards each value to a Kotlin function.
 */
final class FunctionObserver implements Observer, FunctionAdapter {

    @NonNull
    private final Function1 function;

    FunctionObserver(@NonNull Function1 function) {
        this.function = function;
    }

    @NonNull
    @Override
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(Object value) {
        function.invoke(value);
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        // Any other object that is both an Observer and a FunctionAdapter is compared by its
        // delegate; anything else, including null, is unequal.
        return other instanceof Observer && other instanceof FunctionAdapter
            ? Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate())
            : false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
