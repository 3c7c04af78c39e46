/*
 * Resolves HealthStoreViewModel for an activity through Koin: it takes the activity's
 * ViewModelStore, chooses creation extras, and calls resolveViewModel with the activity's Koin
 * scope, the qualifier and the parameter supplier. Because the instance is kept in the activity's
 * ViewModelStore, later resolution for the same activity returns the stored view model, and it
 * survives configuration changes. MedicinePage builds it with a null qualifier, extras producer
 * and parameters producer, and caches the result in an unsynchronized lazy.
 */
package com.caldebex.valvirix.kPages.dynamicPages.medicine;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import common.HealthStoreViewModel;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.viewmodel.GetViewModelKt;

/** @noinspection rawtypes, unchecked*/
public final class MedicineViewModelResolver extends Lambda implements Function0 {
    final ComponentActivity owner;
    final Qualifier qualifier;
    final Function0 extrasProducer;
    final Function0 parametersProducer;

    public MedicineViewModelResolver(ComponentActivity componentActivity, Qualifier qualifier, Function0 function0, Function0 function02) {
        super(0);
        this.owner = componentActivity;
        this.qualifier = qualifier;
        this.extrasProducer = function0;
        this.parametersProducer = function02;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final ViewModel invoke() {
        ComponentActivity storeOwner = this.owner;
        Qualifier qualifier = this.qualifier;
        Function0 extras = this.extrasProducer;
        Function0 parameters = this.parametersProducer;
        ViewModelStore viewModelStore = storeOwner.getViewModelStore();
        CreationExtras creationExtras;
        // A null producer, or one that returns null, falls back to the activity's default creation
        // extras.
        if (extras == null || (creationExtras = (CreationExtras) extras.invoke()) == null) {
            creationExtras = storeOwner.getDefaultViewModelCreationExtras();
        }
        // The null key lets the view model class decide the store key, so every resolution of this
        // class in the activity shares one slot.
        return GetViewModelKt.resolveViewModel(
                Reflection.getOrCreateKotlinClass(HealthStoreViewModel.class),
                viewModelStore,
                null,
                creationExtras,
                qualifier,
                AndroidKoinScopeExtKt.getKoinScope(storeOwner),
                parameters
        );
    }
}
