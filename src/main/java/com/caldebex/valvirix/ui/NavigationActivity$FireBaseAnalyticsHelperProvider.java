/*
 * Backs the analytics helper that NavigationActivity reads on each bottom-bar tap. Wrapped in a
 * synchronized lazy, it resolves from Koin on the first read and that instance is reused
 * afterwards.
 */
package com.caldebex.valvirix.ui;

import android.content.ComponentCallbacks;

import utils.FireBaseAnalyticsHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

// Resolves the FireBaseAnalyticsHelper from the Koin scope of the component.
public final class NavigationActivity$FireBaseAnalyticsHelperProvider extends Lambda implements Function0 {

    final ComponentCallbacks callbacks;
    final Qualifier qualifier;
    final Function0 parameters;

    public NavigationActivity$FireBaseAnalyticsHelperProvider(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        // NavigationActivity passes a null qualifier and null parameters, which leaves the type as
        // the only key for the lookup.
        return AndroidKoinScopeExtKt.getKoinScope(callbacks).get(Reflection.getOrCreateKotlinClass(FireBaseAnalyticsHelper.class), qualifier, parameters);
    }
}
