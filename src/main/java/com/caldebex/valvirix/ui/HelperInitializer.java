package com.caldebex.valvirix.ui;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import org.koin.core.qualifier.Qualifier;

import utils.GoogleAnalyticsHelper;

// Lazily resolves the analytics helper for the given component
public final class HelperInitializer extends Lambda implements Function0 {
    final ComponentCallbacks componentCallbacks;
    final Qualifier qualifier;
    final Function0 parameters;

    /**
     * qualifier and parameters may be null, as FAQMessageActivity passes them.
     */
    public HelperInitializer(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.componentCallbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    /**
     * Runs on the Lazy's first access and looks up the GoogleAnalyticsHelper instance by its Kotlin
     * class.
     */
    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.componentCallbacks;
        return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(GoogleAnalyticsHelper.class), this.qualifier, this.parameters);
    }
}
