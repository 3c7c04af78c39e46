/*
 * Supplies the DiagnosticsCartHelper for an Android component as a no-argument function, so a lazy
 * holder can put off the lookup until first use. Each invoke asks the component's Koin scope for
 * the helper and passes on the stored qualifier and parameter producer, either of which may be
 * null.
 */
package com.obretia.valvirix.diagnostics_v2.ui.sampleCollectionSlot;

import android.content.ComponentCallbacks;

import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import cart.DiagnosticsCartHelper;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

public final class CartHelperResolver extends Lambda implements Function0 {
    final Function0 parameters;
    final ComponentCallbacks callbacks;
    final Qualifier qualifier;

    public CartHelperResolver(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        // Koin matches the binding by the helper's Kotlin class plus the qualifier, and nothing is
        // stored here, so each invoke repeats the lookup.
        return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(DiagnosticsCartHelper.class), this.qualifier, this.parameters);
    }
}
