/*
 * Supplies the value for a Kotlin lazy: invoke looks up a WebEngageHelper in the Koin scope tied
 * to the owning component, passing the stored qualifier and parameters. All three are fixed at
 * construction; the delivery activity passes itself with null qualifier and parameters.
 */
package com.obretia.valvirix.m3subscription.ui;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import util.WebEngageHelper;

// Resolves the WebEngageHelper through Koin when the lazy value is first read.
public final class WebEngageHelperProvider extends Lambda implements Function0 {
    final ComponentCallbacks owner;
    final Qualifier qualifier;
    final Function0 parameters;

    public WebEngageHelperProvider(ComponentCallbacks owner, Qualifier qualifier, Function0 parameters) {
        // Zero declares the lambda's arity, matching Function0.
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = this.owner;
        Qualifier definitionQualifier = this.qualifier;
        Function0 definitionParameters = this.parameters;
        return AndroidKoinScopeExtKt.getKoinScope(callbacks).get(Reflection.getOrCreateKotlinClass(WebEngageHelper.class),
                definitionQualifier, definitionParameters);
    }
}
