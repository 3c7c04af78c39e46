/*
 * Produces the OrderDetailsViewModel for an activity through Koin when invoked. It takes the
 * activity's ViewModelStore, uses creation extras from the supplied producer or else the
 * activity's defaults, and resolves the class in the activity's Koin scope. OrderDetailsActivity
 * runs it inside its lazy view-model delegate, so resolution happens on first access, after the
 * activity exists.
 */
package com.obretia.valvirix.diagnostics_v2.ui.order.orderdetails;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.reflect.KClass;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.viewmodel.GetViewModelKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

import viewmodel.OrderDetailsViewModel;

public final class OrderDetailsViewModelProvider extends Lambda<ViewModel> implements Function0<ViewModel> {
    final ComponentActivity owner;

    final Qualifier qualifier;

    final Function0<? extends CreationExtras> extrasProducer;

    final Function0<? extends ParametersHolder> parameters;

    public OrderDetailsViewModelProvider(ComponentActivity owner, Qualifier qualifier, Function0<? extends CreationExtras> extrasProducer, Function0<? extends ParametersHolder> parameters) {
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
        Function0<? extends CreationExtras> extrasProducer = this.extrasProducer;
        Function0<? extends ParametersHolder> parameters = this.parameters;
        // The store holds retained view models, so an instance already created for this owner is
        // returned instead of a new one being built.
        ViewModelStore viewModelStore = owner.getViewModelStore();
        CreationExtras extras;
        // The activity passes a null producer, so its default creation extras are used here; a
        // producer that returns null falls back to them in the same way.
        if (extrasProducer == null || (extras = extrasProducer.invoke()) == null) {
            extras = owner.getDefaultViewModelCreationExtras();
        }

        Scope scope = AndroidKoinScopeExtKt.getKoinScope(owner);
        KClass kClass = Reflection.getOrCreateKotlinClass(OrderDetailsViewModel.class);
        return GetViewModelKt.resolveViewModel(kClass, viewModelStore, null, extras, qualifier, scope, parameters);
    }
}
