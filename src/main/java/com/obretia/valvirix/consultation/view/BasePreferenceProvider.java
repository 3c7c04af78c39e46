/*
 * Supplies an AppPreferences instance on demand as a Kotlin zero-argument function. The component,
 * qualifier and parameters given at construction are kept, and each invoke resolves AppPreferences
 * from the Koin container reached through that component. The activity wraps it in a synchronized
 * Lazy, so invoke runs at most once per activity.
 */
package com.obretia.valvirix.consultation.view;

import android.content.ComponentCallbacks;

import utils.AppPreferences;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

public final class BasePreferenceProvider extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final Qualifier qualifier;
    final Function0 parameters;

    public BasePreferenceProvider(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = this.callbacks;
        Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        return ComponentCallbackExtKt.getKoin(callbacks).get(Reflection.getOrCreateKotlinClass(AppPreferences.class), qualifier, parameters);
    }

}
