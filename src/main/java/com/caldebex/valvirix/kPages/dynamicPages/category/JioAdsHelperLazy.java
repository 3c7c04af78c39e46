package com.caldebex.valvirix.kPages.dynamicPages.category;

import android.content.ComponentCallbacks;

import ads.JioAdsHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

// Lazily resolves the JioAdsHelper for the given component.
public final class JioAdsHelperLazy extends Lambda implements Function0 {
    final ComponentCallbacks owner;
    final Qualifier qualifier;
    final Function0 parameters;

    public JioAdsHelperLazy(ComponentCallbacks callbacks, Qualifier qualifier, Function0 callback) {
        super(0);
        this.owner = callbacks;
        this.qualifier = qualifier;
        this.parameters = callback;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.owner;
        Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        // Looks up JioAdsHelper by class through the owner's Koin scope, with the qualifier and parameter
        // supplier. Every call asks again, so the enclosing Lazy does the caching.
        return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(JioAdsHelper.class), qualifier, parameters);
    }
}
