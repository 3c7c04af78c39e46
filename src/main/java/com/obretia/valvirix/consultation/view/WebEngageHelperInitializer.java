/*
 * Supplies a WebEngageHelper on demand as a zero-argument function object: when invoked, it finds
 * the Koin container attached to the stored component and asks it for that type, passing the
 * stored qualifier and parameters.
 */
package com.obretia.valvirix.consultation.view;

import android.content.ComponentCallbacks;

import util.WebEngageHelper;

import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;

public final class WebEngageHelperInitializer extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final Qualifier qualifier;
    final Function0 parameters;

    public WebEngageHelperInitializer(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final WebEngageHelper invoke() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        return (WebEngageHelper) ComponentCallbackExtKt.getKoin(componentCallbacks).get(Reflection.getOrCreateKotlinClass(WebEngageHelper.class)
                , this.qualifier, this.parameters);
    }
}
