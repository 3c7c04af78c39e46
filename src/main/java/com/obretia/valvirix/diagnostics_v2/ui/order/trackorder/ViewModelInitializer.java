/*
 * Produces the track-order view model through Koin when its lazy holder is first read. It takes
 * the owner activity's view model store and creation extras, then asks Koin to resolve a
 * TrackOrderViewModel in the activity's Koin scope with the stored qualifier and parameters.
 */
package com.obretia.valvirix.diagnostics_v2.ui.order.trackorder;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import viewmodel.TrackOrderViewModel;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.viewmodel.GetViewModelKt;

public final class ViewModelInitializer extends Lambda implements Function0 {
    final ComponentActivity owner;

    final Qualifier qualifier;

    final Function0 extrasProducer;

    final Function0 parameters;

    public ViewModelInitializer(ComponentActivity componentActivity, Qualifier qualifier, Function0 callback, Function0 callback1) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.owner = componentActivity;
        this.qualifier = qualifier;
        this.extrasProducer = callback;
        this.parameters = callback1;
    }

    @Override
    public final ViewModel invoke() {
        CreationExtras creationExtras;
        Function0 callback = this.extrasProducer;
        Function0 callback2 = this.parameters;
        ComponentActivity componentActivity = this.owner;
        Qualifier qualifier = this.qualifier;
        ViewModelStore viewModelStore = componentActivity.getViewModelStore();
        // Fall back to the activity's default extras when none are produced
        if (callback == null || (creationExtras = (CreationExtras) callback.invoke()) == null) {
            creationExtras = componentActivity.getDefaultViewModelCreationExtras();
        }
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(TrackOrderViewModel.class), viewModelStore, null, creationExtras, qualifier, AndroidKoinScopeExtKt.getKoinScope(componentActivity), callback2);
    }
}
