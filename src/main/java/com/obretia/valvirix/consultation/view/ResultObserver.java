/*
 * Adapts a Kotlin one-argument function to a LiveData Observer, so the activity can pass
 * SearchResultsConsumer to observe. Each onChanged value goes straight to that function, and
 * equality and hash code are taken from it as well.
 */
package com.obretia.valvirix.consultation.view;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class ResultObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    ResultObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        function.invoke(value);
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal only to another Observer that is also a FunctionAdapter wrapping an equal
        // function, so two wrappers of one function compare equal.
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
