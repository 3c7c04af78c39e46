package com.caldebex.valvirix.ui;

import android.content.ComponentCallbacks;

import utils.GoogleAnalyticsHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

/**
 * Initializer given to Kotlin lazy, so invoke runs at most once. It returns the GoogleAnalyticsHelper
 * looked up by class using the stored callbacks, qualifier and parameters.
 */
public final class GoogleAnalyticsHelperProvider extends Lambda implements Function0 {
    final ComponentCallbacks componentCallbacks;
    final Function0 parameters;
    final Qualifier qualifier;

    public GoogleAnalyticsHelperProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 callback) {
        super(0);
        this.componentCallbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = callback;
    }

    @Override
    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(this.componentCallbacks).get(Reflection.getOrCreateKotlinClass(GoogleAnalyticsHelper.class), this.qualifier, this.parameters);
    }
}
