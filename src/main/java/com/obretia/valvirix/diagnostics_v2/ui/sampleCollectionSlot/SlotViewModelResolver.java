/*
 * Resolves the DiagnosticsSlotViewModel for an activity when invoked, so it can serve as the
 * initializer of a lazy holder. It brings together the activity's ViewModelStore, creation extras,
 * Koin scope and the optional qualifier and parameter producer in one resolveViewModel call. The
 * model is kept in the activity's own store, so its lifetime follows that activity rather than the
 * caller.
 */
package com.obretia.valvirix.diagnostics_v2.ui.sampleCollectionSlot;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import viewmodel.DiagnosticsSlotViewModel;

import org.koin.core.scope.Scope;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.reflect.KClass;

import org.koin.viewmodel.GetViewModelKt;

import org.koin.core.qualifier.Qualifier;

public final class SlotViewModelResolver extends Lambda implements Function0 {
    final Function0 parameters;
    final Qualifier qualifier;
    final Function0 extrasProducer;
    final ComponentActivity activity;

    public SlotViewModelResolver(ComponentActivity activity, Qualifier qualifier, Function0 extrasProducer, Function0 parameters) {
        super(0);
        this.activity = activity;
        this.qualifier = qualifier;
        this.parameters = parameters;
        this.extrasProducer = extrasProducer;
    }
    @Override
    public final ViewModel invoke() {
        ComponentActivity componentActivity = this.activity;
        Qualifier qualifier = this.qualifier;
        Function0 extrasProducer = this.extrasProducer;
        Function0 parameters = this.parameters;
        // Taken from the activity, so the resolved model lives in that activity's store.
        ViewModelStore viewModelStore = componentActivity.getViewModelStore();
        CreationExtras creationExtras;
        // Falls back to the activity's default extras when no producer gives any
        if (extrasProducer == null || (creationExtras = (CreationExtras) extrasProducer.invoke()) == null) {
            creationExtras = componentActivity.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(creationExtras, "this.defaultViewModelCreationExtras");
        }
        // The Koin scope also comes from the activity, so the model's dependencies are resolved
        // against it.
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(componentActivity);
        KClass kotlinClass = Reflection.getOrCreateKotlinClass(DiagnosticsSlotViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        // The null key lets resolveViewModel choose its default key for this class, and the
        // qualifier and parameters are passed through even when null.
        return GetViewModelKt.resolveViewModel(kotlinClass, viewModelStore, null, creationExtras, qualifier, scope, parameters);
    }
}
