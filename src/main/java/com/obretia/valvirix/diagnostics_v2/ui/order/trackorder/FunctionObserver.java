/*
 * Adapts a Kotlin one-argument function into a LiveData Observer by forwarding each changed value
 * to it. Equality and hash code follow the wrapped function, so two wrappers of the same function
 * count as the same observer.
 */
package com.obretia.valvirix.diagnostics_v2.ui.order.trackorder;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

final class FunctionObserver implements Observer, FunctionAdapter {

    private final Function1 function;

    FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(Object value) {
        function.invoke(value);
    }

    @Override
    public final boolean equals(Object obj) {
        // Any object that is both an Observer and a FunctionAdapter compares equal when the
        // delegates match, not only FunctionObserver instances.
        if (obj instanceof Observer && obj instanceof FunctionAdapter)
            return Intrinsics.areEqual(
                    getFunctionDelegate(),
                    ((FunctionAdapter) obj).getFunctionDelegate()
            );
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
