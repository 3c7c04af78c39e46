package com.obretia.valvirix.diagnostics_v2.ui.order.trackorder;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import viewmodel.TrackOrderViewModel;

/**
 * The lazy initializer for the activity's view model. It runs once, on first access.
 */
public final class ViewModelInitializer extends Lambda implements Function0 {
    final ComponentActivity owner;

    final Ff.a_2 qualifier;

    final Function0 extrasProducer;

    final Function0 parameters;

    public ViewModelInitializer(ComponentActivity componentActivity, Ff.a_2 qualifier, Function0 callback, Function0 callback1) {
        // Arity 0 matches Function0.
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
        Ff.a_2 qualifier = this.qualifier;
        // Using the activity's store keeps the view model across configuration changes.
        ViewModelStore viewModelStore = componentActivity.getViewModelStore();
        // Fall back to the activity's default extras when none are produced
        if (callback == null || (creationExtras = (CreationExtras) callback.invoke()) == null) {
            creationExtras = componentActivity.getDefaultViewModelCreationExtras();
        }
        return uf.a_2.c(Reflection.getOrCreateKotlinClass(TrackOrderViewModel.class), viewModelStore, null, creationExtras, qualifier, rf.a_2.a(componentActivity), callback2, 4, null);
    }
}
