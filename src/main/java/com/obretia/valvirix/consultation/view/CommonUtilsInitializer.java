package com.obretia.valvirix.consultation.view;

import android.content.ComponentCallbacks;

import utils.CommonUtils;

import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;

/**
 * Lazy initializer for the CommonUtils delegate. super(0) marks it as a zero-argument function.
 */
public final class CommonUtilsInitializer extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final Qualifier qualifier;
    final Function0 parameters;

    public CommonUtilsInitializer(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final CommonUtils invoke() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        return (CommonUtils) ComponentCallbackExtKt.getKoin(componentCallbacks).get(Reflection.getOrCreateKotlinClass(CommonUtils.class)
                , this.qualifier, this.parameters);
    }
}
