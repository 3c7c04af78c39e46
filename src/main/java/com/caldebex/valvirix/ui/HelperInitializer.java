package com.caldebex.valvirix.ui;

import android.content.ComponentCallbacks;

import functions.Function0;

import jvminternal.Lambda;
import jvminternal.Reflection;

import qualifier.Qualifier;

import utils.AnalyticsHelper2;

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
     * Runs on the Lazy's first access and looks up the AnalyticsHelper2 instance by its Kotlin
     * class.
     */
    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.componentCallbacks;
        return rf.a_2.a(componentCallbacks).c(Reflection.getOrCreateKotlinClass(AnalyticsHelper2.class), this.qualifier, this.parameters);
    }
}
