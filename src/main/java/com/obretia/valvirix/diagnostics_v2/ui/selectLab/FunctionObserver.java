/*
 * Adapts a Kotlin one-argument function into a LiveData Observer, so the activity can observe with
 * function wrappers. Equality and hash code follow the wrapped function, so two wrappers around
 * equal functions count as the same observer.
 */
package com.obretia.valvirix.diagnostics_v2.ui.selectLab;

import kotlin.Function;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    FunctionObserver(Function1 function){
        // Rejecting a null function here also keeps hashCode from failing later.
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function<?> getFunctionDelegate(){
        return this.function;
    }

    @Override
    public final void onChanged(Object value){
        this.function.invoke(value);
    }

    @Override
    public final boolean equals(Object other){
        // Only another function-backed Observer can match, and the wrapped delegates are compared
        // rather than the wrapper instances.
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            return Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode(){
        return this.getFunctionDelegate().hashCode();
    }

}
