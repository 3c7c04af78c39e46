/*
 * Creates or retrieves the SelectPatientViewModel for a ComponentActivity through Koin's
 * view-model resolution, keeping it in the activity's ViewModelStore. SelectPatientActivity reads
 * it lazily without synchronization and uses it for its family-result LiveData, its error
 * messages, the default observers and the fetchFamilyMembers calls made by the refresh callbacks.
 */
package com.obretia.valvirix.diagnostics_v2.ui.selectPatient;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.core.qualifier.Qualifier;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.viewmodel.GetViewModelKt;
import org.koin.core.scope.Scope;

import viewmodel.SelectPatientViewModel;

public final class SelectViewModelProvider extends Lambda implements Function0 {
    final ComponentActivity activity;
    final Qualifier qualifier;
    final Function0 extrasProducer;
    final Function0 parameters;

    public SelectViewModelProvider(ComponentActivity componentActivity, Qualifier qualifier, Function0 extrasProducer, Function0 parameters) {
        super(0);
        this.activity = componentActivity;
        this.qualifier = qualifier;
        this.extrasProducer = extrasProducer;
        this.parameters = parameters;
    }

    @Override
    public final ViewModel invoke() {
        ComponentActivity componentActivity = this.activity;
        Qualifier qualifier = this.qualifier;
        Function0 extrasProducer = this.extrasProducer;
        Function0 parameters = this.parameters;
        ViewModelStore viewModelStore = componentActivity.getViewModelStore();
        CreationExtras extras;
        // Caller-supplied extras are used only when extrasProducer exists and returns non-null.
        // Otherwise the activity defaults apply, which always happens for SelectPatientActivity
        // because it passes null.
        if (extrasProducer == null || (extras = (CreationExtras) extrasProducer.invoke()) == null) {
            extras = componentActivity.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
        }
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(componentActivity);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(SelectPatientViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        // Because resolution goes through the store, invoking again for the same activity returns
        // the stored view model rather than a new one.
        return GetViewModelKt.resolveViewModel(viewModelClass, viewModelStore, null, extras, qualifier, scope, parameters);
    }
}
