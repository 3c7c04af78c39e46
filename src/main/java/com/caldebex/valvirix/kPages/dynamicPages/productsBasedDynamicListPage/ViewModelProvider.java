/*
 * Produces the page's DynamicListViewModel through Koin, stored in the given activity's
 * ViewModelStore. Each invoke reads the stored settings, chooses the creation extras, and asks
 * Koin to resolve the view model from the activity's scope. The page calls it through an
 * unsynchronised lazy, so in practice it runs on the first view-model access.
 */
package com.caldebex.valvirix.kPages.dynamicPages.productsBasedDynamicListPage;

import common.DynamicListViewModel;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.viewmodel.GetViewModelKt;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KClass;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class ViewModelProvider extends Lambda implements Function0 {
    final ComponentActivity owner;
    final Qualifier qualifier;
    final Function0 extrasProducer;
    final Function0 parameters;

    public ViewModelProvider(ComponentActivity owner, Qualifier qualifier, Function0 extrasProducer, Function0 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.extrasProducer = extrasProducer;
        this.parameters = parameters;
    }

    @Override
    public final ViewModel invoke() {
        //noinspection UnnecessaryLocalVariable
        ComponentActivity owner = this.owner;
        Qualifier qualifier = this.qualifier;
        Function0 extrasProducer = this.extrasProducer;
        Function0 parameters = this.parameters;
        ViewModelStore viewModelStore = owner.getViewModelStore();
        CreationExtras extras;
        // Extras come from the producer when one exists and returns non-null; otherwise the
        // activity's default creation extras are used. The page passes no producer, so the
        // defaults apply.
        if (extrasProducer != null && (extras = (CreationExtras) extrasProducer.invoke()) != null) {
            // noop
        } else {
            extras = owner.getDefaultViewModelCreationExtras();
        }
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(owner);
        KClass kClass = Reflection.getOrCreateKotlinClass(DynamicListViewModel.class);
        // No explicit store key is given; the qualifier and parameters are passed through
        // unchanged.
        return GetViewModelKt.resolveViewModel(kClass, viewModelStore, null, extras, qualifier, scope, parameters);
    }
}
