/*
 * Serves as the initializer of CategoryPage's view model Lazy. On invoke it collects the
 * activity's ViewModelStore, creation extras and Koin scope, then asks Koin's resolveViewModel for
 * a HealthStoreViewModel. Because the lookup goes through the store, an instance already held in
 * that store is reused rather than rebuilt. CategoryPage passes null for the qualifier, the extras
 * producer and the scope provider, so defaults apply to all three.
 */
package com.caldebex.valvirix.kPages.dynamicPages.category;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import common.HealthStoreViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

// Lazily resolves the HealthStoreViewModel from the activity's ViewModelStore.
public final class ViewModelLazy extends Lambda implements Function0 {
    final ComponentActivity owner;
    final Qualifier qualifier;
    final Function0 parameters;
    final Function0 scopeProvider;

    public ViewModelLazy(ComponentActivity activity, Qualifier qualifier, Function0 callback, Function0 callback2) {
        super(0);
        this.owner = activity;
        this.qualifier = qualifier;
        this.parameters = callback;
        this.scopeProvider = callback2;
    }

    @Override
    public final ViewModel invoke() {
        ComponentActivity activity = this.owner;
        Qualifier qualifier = this.qualifier;
        Function0 extrasProducer = this.parameters;
        Function0 scopeProvider = this.scopeProvider;
        ViewModelStore store = activity.getViewModelStore();
        CreationExtras extras;
        // Uses the producer's extras when a producer exists and returns non-null; otherwise it
        // falls back to the activity's default extras, which is the path taken when null is
        // passed.
        if (extrasProducer == null || (extras = (CreationExtras) extrasProducer.invoke()) == null) {
            extras = activity.getDefaultViewModelCreationExtras();
        }
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(activity);
        KClass orCreateKotlinClass = Reflection.getOrCreateKotlinClass(HealthStoreViewModel.class);
        // The third argument, the key, is null; the qualifier and scope provider are passed
        // through unchanged.
        return GetViewModelKt.resolveViewModel(orCreateKotlinClass, store, null, extras, qualifier, scope, scopeProvider);
    }
}
