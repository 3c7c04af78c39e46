package com.caldebex.valvirix.ui;

import android.content.ComponentCallbacks;

import helper.FireBaseAnalyticsHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Initializer given to Kotlin lazy, so invoke runs at most once. It returns the
 * FireBaseAnalyticsHelper looked up by class using the stored callbacks, qualifier and parameters.
 */
public final class FireBaseHelperProvider extends Lambda implements Function0 {
    final ComponentCallbacks componentCallbacks;
    final Function0 parameters;
    final Ff.a_2 qualifier;

    public FireBaseHelperProvider(ComponentCallbacks componentCallbacks, Ff.a_2 qualifier, Function0 callback) {
        super(0);
        this.componentCallbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = callback;
    }

    @Override
    public final Object invoke() {
        return rf.a_2.a(this.componentCallbacks).c(Reflection.getOrCreateKotlinClass(FireBaseAnalyticsHelper.class), this.qualifier, this.parameters);
    }
}
