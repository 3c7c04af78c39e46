/*
 * When invoked, asks the Koin container reached through the stored ComponentCallbacks for a
 * FireBaseAnalyticsHelper, passing on the stored qualifier and parameter function.
 * ConsultationHomePageActivity wraps this provider in a synchronized lazy, so the lookup runs
 * once, on first use.
 */
package com.obretia.valvirix.consultation.view;

import android.content.ComponentCallbacks;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

import utils.FireBaseAnalyticsHelper;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

public final class FireBaseAnalyticsProvider extends Lambda implements Function0 {

    final ComponentCallbacks componentCallbacks;
    final Qualifier qualifier;
    final Function0 function0;

    public FireBaseAnalyticsProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 function0) {
        super(0);
        this.componentCallbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.function0 = function0;
    }

    @Override
    public final Object invoke() {
        return ComponentCallbackExtKt.getKoin(this.componentCallbacks).get(Reflection.getOrCreateKotlinClass(FireBaseAnalyticsHelper.class), this.qualifier, this.function0);
    }
}
