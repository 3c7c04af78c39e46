/*
 * Lazily resolves a JioAdsHelper from the Koin scope of the given component, passing the stored
 * qualifier and parameter supplier straight to that scope's get call. MedicinePage wraps it in a
 * synchronized Kotlin lazy, so invoke runs once per page and the resolved helper is cached by that
 * lazy.
 */
package com.caldebex.valvirix.kPages.dynamicPages.medicine;

import android.content.ComponentCallbacks;

import ads.JioAdsHelper;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/** @noinspection unchecked*/
public final class AdsHelperProvider extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final Qualifier qualifier;
    final Function0 parameters;

    public AdsHelperProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 function0) {
        super(0);
        this.callbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = function0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        Qualifier qualifier = this.qualifier;
        Function0 function0 = this.parameters;
        // A null qualifier selects the unqualified JioAdsHelper definition; the parameters
        // supplier is passed unevaluated.
        return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(JioAdsHelper.class), qualifier, function0);
    }
}
