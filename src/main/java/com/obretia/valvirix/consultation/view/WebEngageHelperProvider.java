package com.obretia.valvirix.consultation.view;

import android.content.ComponentCallbacks;

import com.obretia.valvirix.base.utils.WebEngageHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies the WebEngageHelper for the activity's lazy delegate. It runs only when the delegate
 * first asks for the value. The activity passes null for both qualifier and parameters.
 */
public final class WebEngageHelperProvider extends Lambda implements Function0 {
    final ComponentCallbacks owner;
    final Ff.a_2 qualifier;
    final Function0 parameters;

    public WebEngageHelperProvider(ComponentCallbacks componentCallbacks, Ff.a_2 qualifier, Function0 callback) {
        super(0);
        this.owner = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = callback;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.owner;
        Ff.a_2 qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        return rf.a_2.a(componentCallbacks).c(Reflection.getOrCreateKotlinClass(WebEngageHelper.class), qualifier, parameters);
    }
}
