/*
 * Resolves DiagnosticsCartHelper from the Koin scope of an Android component when invoked.
 * SelectPatientActivity keeps it in a synchronized Lazy and uses the helper for cart items, the
 * cart summary and storing the chosen member.
 */
package com.obretia.valvirix.diagnostics_v2.ui.selectPatient;

import android.content.ComponentCallbacks;

import cart.DiagnosticsCartHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

public final class DiagnosticsCartHelperProvider extends Lambda implements Function0 {
    final ComponentCallbacks componentCallbacks;
    final Qualifier qualifier;
    final Function0 parameters;

    public DiagnosticsCartHelperProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.componentCallbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.componentCallbacks;
        Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        // Each invoke performs a fresh lookup with the given qualifier and parameters; caching
        // across calls is left to the Lazy that holds this provider.
        return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(DiagnosticsCartHelper.class), qualifier, parameters);
    }
}
