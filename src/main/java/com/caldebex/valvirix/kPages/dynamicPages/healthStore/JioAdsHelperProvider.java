/*
 * Lazy initializer that resolves a JioAdsHelper from the Koin scope of the given component. The
 * constructor only stores the component, qualifier and parameters callback; invoke does the
 * lookup. Each invoke asks Koin again, so a single instance per activity comes from the Lazy that
 * wraps this provider.
 */
package com.caldebex.valvirix.kPages.dynamicPages.healthStore;

import android.content.ComponentCallbacks;

import ads.JioAdsHelper;

import org.koin.core.qualifier.Qualifier;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

public final class JioAdsHelperProvider extends Lambda implements Function0 {

    final ComponentCallbacks callbacks;
    final Qualifier qualifier;
    final Function0 parameters;

    public JioAdsHelperProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = callbacks;
        Qualifier qualifier = this.qualifier;
        Function0 callback = parameters;

        // The component's Koin scope resolves the helper by its Kotlin class; a null qualifier
        // means the unqualified definition, and the callback supplies the parameters.
        Scope kc = AndroidKoinScopeExtKt.getKoinScope(componentCallbacks);
        return kc.get(Reflection.getOrCreateKotlinClass(JioAdsHelper.class), qualifier, callback);
    }
}
