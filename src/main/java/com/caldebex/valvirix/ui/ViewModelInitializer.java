/*
 * Creates the OrderDetailIssuesViewModel for an activity through Koin, acting as the no-argument
 * function behind a lazy property. invoke gathers the owner's ViewModelStore, creation extras and
 * Koin scope and passes them, along with the optional qualifier and parameters, to Koin's
 * resolveViewModel. Because the model lives in the activity's store, it outlives configuration
 * changes for as long as that store does.
 */
package com.caldebex.valvirix.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

import viewmodels.OrderDetailIssuesViewModel;

public final class ViewModelInitializer extends Lambda implements Function0 {

    final ComponentActivity owner;
    final Qualifier qualifier;
    final Function0 extrasProducer;
    final Function0 parameters;

    public ViewModelInitializer(ComponentActivity owner, Qualifier qualifier, Function0 extrasProducer, Function0 parameters) {
        // Declares an arity of 0, matching Function0.
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.extrasProducer = extrasProducer;
        this.parameters = parameters;
    }

    @Override
    public final ViewModel invoke() {
        ComponentActivity owner = this.owner;
        Qualifier qualifier = this.qualifier;
        Function0 extrasProducer = this.extrasProducer;
        Function0 parameters = this.parameters;
        ViewModelStore viewModelStore = owner.getViewModelStore();
        CreationExtras creationExtras;
        // Falls back to the activity's default extras when no producer is given or it yields none.
        if (extrasProducer == null || (creationExtras = (CreationExtras) extrasProducer.invoke()) == null) {
            creationExtras = owner.getDefaultViewModelCreationExtras();
        }
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(owner);
        // The class resolved is always OrderDetailIssuesViewModel, whatever the owner is.
        KClass clazz = Reflection.getOrCreateKotlinClass(OrderDetailIssuesViewModel.class);
        // The null key leaves the store key to Koin's default for this class.
        ViewModel resolvedViewModel = GetViewModelKt.resolveViewModel(clazz, viewModelStore, null, creationExtras,
                qualifier, scope, parameters);
        return resolvedViewModel;
    }

}
