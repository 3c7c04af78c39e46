/*
 * Lazy initializer that gets a HealthStoreViewModel for an activity through Koin and the
 * activity's ViewModelStore. The constructor stores the owner, an optional qualifier and optional
 * producers for creation extras and parameters; invoke reads them, falls back to the activity's
 * default extras when none are produced, and resolves the view model. Because it goes through the
 * store, the instance is tied to the activity's ViewModelStore rather than created fresh on every
 * call.
 */
package com.caldebex.valvirix.kPages.dynamicPages.healthStore;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;

import org.koin.core.qualifier.Qualifier;

import org.koin.core.scope.Scope;

import common.HealthStoreViewModel;

import kotlin.reflect.KClass;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import org.koin.viewmodel.GetViewModelKt;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class ViewModelProvider extends Lambda implements Function0 {

    final ComponentActivity owner;
    final Qualifier qualifier;
    final Function0 extras;
    final Function0 parameters;

    public ViewModelProvider(ComponentActivity owner, Qualifier qualifier, Function0 extras, Function0 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.extras = extras;
        this.parameters = parameters;
    }

    @Override
    public final ViewModel invoke() {
        ComponentActivity owner = this.owner;
        Qualifier qualifier = this.qualifier;
        Function0 extrasProducer = extras;
        Function0 parametersProducer = parameters;

        ViewModelStore viewModelStore = owner.getViewModelStore();
        // A null producer, or one that returns null, leaves creationExtras null and triggers the
        // fallback below.
        CreationExtras creationExtras = extrasProducer != null ? (CreationExtras) extrasProducer.invoke() : null;
        if (creationExtras == null) {
            // The activity's default extras carry what it provides by default, such as its intent
            // extras as default arguments.
            creationExtras = owner.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(creationExtras, "this.defaultViewModelCreationExtras");
        }
        // The Koin scope comes from the activity, so scoped definitions for it are visible during
        // resolution.
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(owner);
        KClass<HealthStoreViewModel> clazz = Reflection.getOrCreateKotlinClass(HealthStoreViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");

        // Resolves by class within the activity's store; an existing instance there is returned,
        // otherwise Koin creates one with the given qualifier, extras and parameters.
        return GetViewModelKt.resolveViewModel(clazz, viewModelStore, null, creationExtras, qualifier, scope, parametersProducer);
    }
}
