/*
 * Creates or retrieves the EhrViewModel for a ComponentActivity through Koin's view-model
 * resolution, so the instance is kept in that activity's ViewModelStore. SelectPatientActivity
 * holds it in an unsynchronized Lazy, and the result serves the EHR login started from the
 * member-action and retry paths.
 */
package com.obretia.valvirix.diagnostics_v2.ui.selectPatient;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import ehr.EhrViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.core.qualifier.Qualifier;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.viewmodel.GetViewModelKt;
import org.koin.core.scope.Scope;

public final class EhrViewModelProvider extends Lambda implements Function0 {
    final ComponentActivity activity;
    final Qualifier qualifier;
    final Function0 extrasProducer;
    final Function0 parameters;

    public EhrViewModelProvider(ComponentActivity componentActivity, Qualifier qualifier, Function0 extrasProducer, Function0 parameters) {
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
        // Extras come from extrasProducer only when it is set and returns non-null. Otherwise the
        // activity's default creation extras are used, which is always the case for
        // SelectPatientActivity because it passes null.
        if (extrasProducer == null || (extras = (CreationExtras) extrasProducer.invoke()) == null) {
            extras = componentActivity.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
        }
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(componentActivity);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(EhrViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        // The activity's Koin scope supplies the dependencies, and because resolution goes through
        // the store, a later resolution for the same activity finds the existing instance.
        return GetViewModelKt.resolveViewModel(viewModelClass, viewModelStore, null, extras, qualifier, scope, parameters);
    }
}
