/*
 * Resolves a CommonUtils instance from Koin on demand. The activity wraps it in a synchronized
 * lazy, so invoke runs at most once per activity. It finds the Koin container through the stored
 * ComponentCallbacks and passes the stored qualifier and parameter supplier to get unchanged.
 */
package com.obretia.valvirix.consultation.view;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

import commonutil.CommonUtils;

public final class CommonUtilsProvider extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final Qualifier qualifier;
    final Function0 parameters;

    public CommonUtilsProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 callback) {
        super(0);
        this.callbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = callback;
    }

    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        // The activity builds this with a null qualifier and null parameters, so the lookup is by
        // the CommonUtils type alone.
        return ComponentCallbackExtKt.getKoin(componentCallbacks).get(Reflection.getOrCreateKotlinClass(CommonUtils.class), this.qualifier, this.parameters);
    }
}
