/*
 * Resolves the DiagnosticsCartHelper from the Koin scope of a component when invoked.
 * OrderDetailsActivity wraps it in a synchronized lazy delegate, so the helper is looked up on
 * first use. That same instance then serves both the clear-cart refetch and the CartObserver
 * accessor.
 */
package com.obretia.valvirix.diagnostics_v2.ui.order.orderdetails;

import android.content.ComponentCallbacks;

import cart.DiagnosticsCartHelper;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;

public final class DiagnosticsCartHelperProvider extends Lambda<DiagnosticsCartHelper> implements Function0<DiagnosticsCartHelper> {
    final ComponentCallbacks callbacks;

    final Qualifier qualifier;

    final Function0<? extends ParametersHolder> parameters;

    public DiagnosticsCartHelperProvider(ComponentCallbacks callbacks, Qualifier qualifier, Function0<? extends ParametersHolder> parameters) {
        // An arity of 0 tells the Kotlin lambda base class that invoke takes no arguments.
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final DiagnosticsCartHelper invoke() {
        ComponentCallbacks callbacks = this.callbacks;
        Qualifier qualifier = this.qualifier;
        Function0<? extends ParametersHolder> parameters = this.parameters;
        // The scope is fetched from the component at call time, so the activity must already be
        // attached to its Koin context when the delegate is first read.
        return AndroidKoinScopeExtKt.getKoinScope(callbacks).get(Reflection.getOrCreateKotlinClass(DiagnosticsCartHelper.class), qualifier, parameters);
    }
}
