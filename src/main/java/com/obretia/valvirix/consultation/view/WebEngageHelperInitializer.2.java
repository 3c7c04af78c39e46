package com.obretia.valvirix.consultation.view;

import android.content.ComponentCallbacks;

import helper.WebEngageHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

/**
 * Supplies the activity's lazy WebEngageHelper. The lookup uses the helper's Kotlin class together
 * with the qualifier and parameters, which the activity passes as null.
 */
public final class WebEngageHelperInitializer extends Lambda implements Function0<WebEngageHelper> {
    final ComponentCallbacks componentCallbacks;
    final Qualifier qualifier;
    final Function0 parameters;

    public WebEngageHelperInitializer(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        // 0 is the arity, since invoke takes no arguments.
        super(0);
        this.componentCallbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final WebEngageHelper invoke() {
        return (WebEngageHelper) rf.a_2.a(this.componentCallbacks).c(Reflection.getOrCreateKotlinClass(WebEngageHelper.class), this.qualifier, this.parameters);
    }
}
