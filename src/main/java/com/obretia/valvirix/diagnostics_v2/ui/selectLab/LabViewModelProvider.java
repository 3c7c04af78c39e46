/*
 * Resolves the screen's LabViewModel through Koin against the activity's ViewModelStore, so the
 * same instance comes back across configuration changes instead of a new one per lookup.
 * SelectLabActivity wraps it in an unsynchronized lazy delegate, so invoke normally runs once per
 * activity instance. Creation extras come from an optional producer, with the activity's default
 * extras as the fallback.
 */
package com.obretia.valvirix.diagnostics_v2.ui.selectLab;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

import org.koin.core.qualifier.Qualifier;

import viewmodels.LabViewModel;

import androidx.lifecycle.viewmodel.CreationExtras;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.reflect.KClass;

import org.koin.core.scope.Scope;

import org.koin.viewmodel.GetViewModelKt;

public final class LabViewModelProvider extends Lambda implements Function0 {

    final ComponentActivity owner;
    final Qualifier qualifier;
    final Function0 extrasProducer;
    final Function0 parameters;

    @Override
    public final ViewModel invoke() {
        ComponentActivity activity = this.owner;
        Qualifier viewModelQualifier = this.qualifier;
        Function0 producer = this.extrasProducer;
        Function0 viewModelParameters = this.parameters;
        ViewModelStore viewModelStore = activity.getViewModelStore();
        CreationExtras extras;
        // The defaults apply both when no producer is given and when the producer yields null; the
        // activity passes no producer, so the defaults are always used there.
        if (producer == null || (extras = (CreationExtras) producer.invoke()) == null) {
            extras = activity.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
        }

        Scope scope = AndroidKoinScopeExtKt.getKoinScope(activity);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(LabViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        // The key is null, and the qualifier and parameters pass through unchanged; the activity
        // gives null for both, so the unqualified LabViewModel definition is resolved.
        return GetViewModelKt.resolveViewModel(viewModelClass, viewModelStore, (String) null, extras, viewModelQualifier, scope, viewModelParameters);
    }

    public LabViewModelProvider(ComponentActivity receiver, Qualifier qualifier, Function0 extrasProducer, Function0 parameters){
        super(0);
        this.owner = receiver;
        this.qualifier = qualifier;
        this.extrasProducer = extrasProducer;
        this.parameters = parameters;
    }

}
