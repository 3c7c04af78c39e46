package com.caldebex.valvirix.kPages.editprofile;

import lang.Function;

import androidx.lifecycle.Observer;

import functions.Consumer;

import runtime.FunctionAdapter;
import runtime.Intrinsics;

/**
 * Wraps a consumer as a LiveData Observer. Equality and hashing go through the wrapped consumer,
 * so two adapters around the same consumer compare equal.
 */
final class EditProfileActivity$i implements Observer, FunctionAdapter {
    private final Consumer function;

    EditProfileActivity$i(Consumer function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.accept(value);
    }

    @Override
    public final boolean equals(Object obj) {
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
