/*
 * Lazy initializer for the page's ads helper: when first invoked it finds the Koin scope of the
 * given component and resolves the ads helper class from it, passing the optional qualifier and
 * the parameters built by the callback.
 */
package com.caldebex.valvirix.kPages.dynamicPages.marketingOfferLandingPage;

import android.content.ComponentCallbacks;

import ads.JioAdsHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

public final class ServiceInjector<T> extends Lambda<T> implements Function0<T> {
    final ComponentCallbacks componentCallbacks;
    final Qualifier qualifier;
    final Function0 parameters;

    public ServiceInjector(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 callback) {
        super(0);
        this.componentCallbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = callback;
    }

    @Override
    public final T invoke() {
        ComponentCallbacks componentCallbacks = this.componentCallbacks;
        Qualifier qualifier = this.qualifier;
        Function0 callback = this.parameters;
        // Whatever T is, the lookup is always for the ads helper class, so the cast holds only
        // when T is that type.
        return (T) AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(JioAdsHelper.class), qualifier, callback);
    }
}
