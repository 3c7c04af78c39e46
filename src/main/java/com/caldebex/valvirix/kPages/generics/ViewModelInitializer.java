/*
 * Resolves GenericProductDetailViewModel from the Koin scope of the supplied component and casts
 * the result to that type. The activity wraps this in a synchronized kotlin Lazy, so the lookup
 * runs once, on the first getViewModel call. The qualifier and parameters pass through unchanged,
 * and the activity supplies null for both.
 */
package com.caldebex.valvirix.kPages.generics;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

import viewmodels.GenericProductDetailViewModel;

public final class ViewModelInitializer extends Lambda implements Function0 {
    /**
     * The component whose Koin scope is searched; the activity passes itself.
     */
    final ComponentCallbacks $this_viewModel;
    final Qualifier $qualifier;
    final Function0 $parameters;

    public ViewModelInitializer(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.$this_viewModel = componentCallbacks;
        $qualifier = qualifier;
        $parameters = parameters;
    }

    @Override
    public final GenericProductDetailViewModel invoke() {
        ComponentCallbacks callbacks = this.$this_viewModel;
        return (GenericProductDetailViewModel) ComponentCallbackExtKt.getKoinScope(callbacks).get(Reflection.getOrCreateKotlinClass(GenericProductDetailViewModel.class), $qualifier, $parameters);
    }
}
