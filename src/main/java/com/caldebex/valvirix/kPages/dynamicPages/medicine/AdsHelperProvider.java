package com.caldebex.valvirix.kPages.dynamicPages.medicine;

import android.content.ComponentCallbacks;

import ads.JioAdsHelper;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/** @noinspection unchecked*/
public final class AdsHelperProvider extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final Ff.a_2 qualifier;
    final Function0 parameters;

    public AdsHelperProvider(ComponentCallbacks componentCallbacks, Ff.a_2 qualifier, Function0 function0) {
        super(0);
        this.callbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = function0;
    }

    /**
     * Looks up a JioAdsHelper keyed by its Kotlin class, the qualifier and the parameter supplier.
     * Each call repeats the lookup, so the Lazy field is what keeps a single instance.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        Ff.a_2 qualifier = this.qualifier;
        Function0 function0 = this.parameters;
        return rf.a_2.a(componentCallbacks).c(Reflection.getOrCreateKotlinClass(JioAdsHelper.class), qualifier, function0);
    }
}
