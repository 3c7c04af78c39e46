package com.obretia.valvirix.diagnostics_v2.ui.labDetails;

import Xd.g_2;

import androidx.lifecycle.H_2;

import le.l_2;

import me.n_2;
import me.t_2;

/**
 * Wraps a function as an observer. equals and hashCode go by the wrapped function, so two wrappers
 * around one function compare equal.
 */
final class LiveDataObserverWrapper implements H_2, n_2 {
    private final l_2 function;

    LiveDataObserverWrapper(l_2 function) {
        this.function = function;
    }

    @Override
    public final g_2<?> a() {
        return this.function;
    }

    @Override
    public final void d(Object obj) {
        this.function.i(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof H_2) && (obj instanceof n_2)) {
            return t_2.b(a(), ((n_2) obj).a());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return a().hashCode();
    }
}
