package com.caldebex.valvirix.kPages.dynamicPages.category;

import android.content.ComponentCallbacks;

import ads.JioAdsHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

// Lazily resolves the JioAdsHelper for the given component.
public final class JioAdsHelperLazy extends Lambda implements Function0 {
    final ComponentCallbacks owner;
    final Ff.a_2 qualifier;
    final Function0 parameters;

    public JioAdsHelperLazy(ComponentCallbacks callbacks, Ff.a_2 qualifier, Function0 callback) {
        super(0);
        this.owner = callbacks;
        this.qualifier = qualifier;
        this.parameters = callback;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.owner;
        Ff.a_2 qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        // Looks up JioAdsHelper by class through rf.a_2.a(owner), with the qualifier and parameter
        // supplier. Every call asks again, so the enclosing Lazy does the caching.
        return rf.a_2.a(componentCallbacks).c(Reflection.getOrCreateKotlinClass(JioAdsHelper.class), qualifier, parameters);
    }
}
