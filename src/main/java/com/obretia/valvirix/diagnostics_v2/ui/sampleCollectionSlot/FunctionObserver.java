/*
 * Turns a one-argument Kotlin function into a LiveData Observer: each onChanged hands the new
 * value straight to the function. Equality and hash code follow the wrapped function, so two
 * adapters around the same function count as the same observer.
 */
package com.obretia.valvirix.diagnostics_v2.ui.sampleCollectionSlot;

import kotlin.Function;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserver implements Observer<Object>, FunctionAdapter {
    private final Function1 function;

    FunctionObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    @Override
    public final boolean equals(Object that) {
    	if (this == that) {
    		return true;
    	}
    	// A non-Observer never matches.
    	if (!(that instanceof Observer)) {
    		return false;
    	}
    	
    	// Another adapter is equal only when its delegate equals this one's, and an Observer that
    	// is not an adapter never matches.
    	if (that instanceof FunctionAdapter) {
    		return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) that).getFunctionDelegate());
    	}else {
    		return false;
    	}
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
