/*
 * Keeps the component, qualifier and a third Function0 from construction and forwards them to
 * Koin's scope lookup for WebEngageHelper on each invoke. The activity passes null for the last
 * two and places the provider in a synchronized lazy, so the lookup happens on the first read of
 * the helper and is then cached.
 */
package com.obretia.valvirix.consultation.view;

import android.content.ComponentCallbacks;

import util.WebEngageHelper;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function0;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

/**
 * Resolves the WebEngage helper from Koin when the lazy delegate is first read.
 */
public final class HistoryDetailRevampActivity$WebEngageHelperProvider extends Lambda implements Function0 {
    final ComponentCallbacks componentCallbacks;
    final Qualifier qualifier;
    final Function0 callback;

    public HistoryDetailRevampActivity$WebEngageHelperProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 callback) {
        super(0);
        this.componentCallbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // The scope comes from the component at call time, so the component must be able to reach
        // its Koin scope by the first read.
        return AndroidKoinScopeExtKt.getKoinScope(this.componentCallbacks).get(Reflection.getOrCreateKotlinClass(WebEngageHelper.class), this.qualifier, this.callback);
    }
}
