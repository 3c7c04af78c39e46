/*
 * Looks up a WebEngageHelper in the Koin scope of the given component each time it is invoked. The
 * activity wraps it in a synchronized lazy delegate, so the lookup runs once there, and passes
 * null for both the qualifier and the parameters, which reach Koin unchanged.
 */
package com.obretia.valvirix.consultation.view;

import android.content.ComponentCallbacks;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

import util.WebEngageHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class WebEngageHelperProvider extends Lambda implements Function0 {
    final ComponentCallbacks owner;
    final Qualifier qualifier;
    final Function0 parameters;

    public WebEngageHelperProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 callback) {
        super(0);
        this.owner = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = callback;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.owner;
        Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        // Resolution uses the owner component's own Koin scope, with the requested type given as a
        // Kotlin class.
        return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(WebEngageHelper.class), qualifier, parameters);
    }
}
