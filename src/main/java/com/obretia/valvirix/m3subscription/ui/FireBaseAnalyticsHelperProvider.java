package com.obretia.valvirix.m3subscription.ui;

import android.content.ComponentCallbacks;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;
import utils.FireBaseAnalyticsHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies FireBaseAnalyticsHelper to LazyKt.lazy. Each invoke performs a fresh lookup; the lazy
 * delegate calls it only once.
 */
public final class FireBaseAnalyticsHelperProvider extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final Qualifier qualifier;
    final Function0 parameters;

    public FireBaseAnalyticsHelperProvider(ComponentCallbacks callback, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = callback;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks $this$inject$iv = this.callbacks;
        Qualifier qualifier$iv = this.qualifier;
        Function0 parameters$iv = this.parameters;
        // Looks up FireBaseAnalyticsHelper.class through the Koin scope of the callbacks, using the stored callbacks,
        // qualifier and parameters. The activity passes null for both of the last two.
        return AndroidKoinScopeExtKt.getKoinScope($this$inject$iv).get(Reflection.getOrCreateKotlinClass(FireBaseAnalyticsHelper.class), qualifier$iv, parameters$iv);
    }
}
