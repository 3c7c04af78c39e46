/*
 * Supplies the DiagnosticsCartHelper to a lazy delegate. When invoked, it looks up the Koin scope
 * that belongs to the stored callbacks and asks that scope for the cart helper. The stored
 * qualifier and parameters are passed through unchanged. Nothing is resolved at construction, only
 * when invoke first runs.
 */
package com.obretia.valvirix.diagnostics_v2.ui.labDetails;

import android.content.ComponentCallbacks;

import cart.DiagnosticsCartHelper;

import kotlin.jvm.functions.Function0;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import androidx.lifecycle.viewmodel.CreationExtras;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.viewmodel.GetViewModelKt;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

/**
 * Looks up DiagnosticsCartHelper through rf.Function0 for the given callbacks, using the stored
 * qualifier and parameters. LabDetailsActivity passes null for both.
 */
public final class CartHelperProvider extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final Qualifier qualifier;
    final Function0 parameters;

    public CartHelperProvider(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        Qualifier requestQualifier = this.qualifier;
        Function0 requestParameters = this.parameters;
        // Each call does a fresh scope lookup. Wrapped in a lazy, as LabDetailsActivity does it,
        // this runs once and the result is cached.
        return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(DiagnosticsCartHelper.class), requestQualifier, requestParameters);
    }
}
