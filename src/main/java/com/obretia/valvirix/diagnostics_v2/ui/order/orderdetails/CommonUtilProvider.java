/*
 * Supplies DiagnosticsCommonUtil on demand. OrderDetailsActivity wraps an instance in a
 * synchronized Kotlin lazy delegate, and the first getValue calls invoke, which resolves the type
 * from the Koin scope tied to the given component with the stored qualifier and parameters.
 * Nothing is looked up at construction, so the provider can be created in a field initialiser.
 */
package com.obretia.valvirix.diagnostics_v2.ui.order.orderdetails;

import android.content.ComponentCallbacks;

import utils.DiagnosticsCommonUtil;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;

public final class CommonUtilProvider extends Lambda<DiagnosticsCommonUtil> implements Function0<DiagnosticsCommonUtil> {
    final ComponentCallbacks callbacks;

    final Qualifier qualifier;

    final Function0<? extends ParametersHolder> parameters;

    public CommonUtilProvider(ComponentCallbacks callbacks, Qualifier qualifier, Function0<? extends ParametersHolder> parameters) {
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final DiagnosticsCommonUtil invoke() {
        ComponentCallbacks callbacks = this.callbacks;
        Qualifier qualifier = this.qualifier;
        Function0<? extends ParametersHolder> parameters = this.parameters;
        // Every invoke repeats the lookup; the lazy wrapper is what limits it to once per
        // delegate. The activity passes null for the qualifier and parameters, so the unqualified
        // definition is requested.
        return AndroidKoinScopeExtKt.getKoinScope(callbacks).get(Reflection.getOrCreateKotlinClass(DiagnosticsCommonUtil.class), qualifier, parameters);
    }
}
