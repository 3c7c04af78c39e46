/*
 * Lazy initializer that resolves the page's view model through Koin. Each invoke looks it up in
 * the owner activity's ViewModelStore, so an instance already stored there is returned instead of
 * a new one, keeping sections loaded before a configuration change. Creation extras come from the
 * producer when it yields some, otherwise from the activity's defaults. The qualifier and
 * parameters pass through unchanged.
 */
package com.caldebex.valvirix.kPages.dynamicPages.marketingOfferLandingPage;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

import common.HealthStoreViewModel;

public final class ViewModelFactory<T extends ViewModel> extends Lambda<T> implements Function0<T> {
    final Function0 extrasProducer;
    final ComponentActivity owner;
    final Function0 parameters;
    final Qualifier qualifier;

    public ViewModelFactory(ComponentActivity componentActivity, Qualifier qualifier, Function0 extrasProducer, Function0 parameters) {
        super(0);
        this.owner = componentActivity;
        this.qualifier = qualifier;
        this.extrasProducer = extrasProducer;
        this.parameters = parameters;
    }

    @Override
    public final T invoke() {
        ComponentActivity componentActivity = this.owner;
        Qualifier qualifier = this.qualifier;
        Function0 extrasProducer = this.extrasProducer;
        Function0 parameters = this.parameters;
        ViewModelStore viewModelStore = componentActivity.getViewModelStore();
        // A null producer and a producer returning null both fall back to the defaults; the page
        // passes null, so it always uses them.
        CreationExtras creationExtras = extrasProducer != null ? (CreationExtras) extrasProducer.invoke() : null;
        if (creationExtras == null) {
            CreationExtras defaultViewModelCreationExtras = componentActivity.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
            creationExtras = defaultViewModelCreationExtras;
        }
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(componentActivity);
        // The class resolved is fixed to the health-store view model whatever T is, so the final
        // cast holds only for that type.
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(HealthStoreViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        return (T) GetViewModelKt.resolveViewModel(viewModelClass, viewModelStore, null, creationExtras, qualifier, scope, parameters);
    }
}
