/*
 * Creates or retrieves the DiagnosticsLoginViewModel for an activity through Koin. invoke collects
 * the activity's view model store, creation extras and Koin scope, then hands them with the stored
 * qualifier and parameters to resolveViewModel. The store belongs to the activity, so later calls
 * for the same activity get the instance already held there rather than a new one.
 */
package com.obretia.valvirix.diagnostics_v2.ui.labDetails;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import androidx.lifecycle.viewmodel.CreationExtras;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.viewmodel.GetViewModelKt;

import login.DiagnosticsLoginViewModel;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import kotlin.reflect.KClass;

/**
 * Builds DiagnosticsLoginViewModel against the owner's view model store and rf.Function0 scope.
 * LabDetailsActivity passes null qualifier, extras producer and parameters.
 */
public final class LoginViewModelProvider extends Lambda implements Function0 {
    /**
     * Provides the store, default extras and Koin scope, so it must be attached to its application
     * by the time invoke runs.
     */
    final ComponentActivity owner;
    final Qualifier qualifier;
    final Function0 extrasProducer;
    final Function0 parameters;

    public LoginViewModelProvider(ComponentActivity owner, Qualifier qualifier, Function0 extrasProducer, Function0 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.extrasProducer = extrasProducer;
        this.parameters = parameters;
    }

    @Override
    public final ViewModel invoke() {
        ComponentActivity activity = this.owner;
        Qualifier requestQualifier = this.qualifier;
        Function0 producer = this.extrasProducer;
        Function0 requestParameters = this.parameters;
        // This store holds the view model, which keeps it across configuration changes.
        ViewModelStore viewModelStore = activity.getViewModelStore();
        CreationExtras extras;
        // Uses the activity's default extras when the producer is missing or yields null.
        // LabDetailsActivity passes no producer, so the defaults are always taken.
        if (producer == null || (extras = (CreationExtras) producer.invoke()) == null) {
            extras = activity.getDefaultViewModelCreationExtras();
        }
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(activity);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(DiagnosticsLoginViewModel.class);
        return GetViewModelKt.resolveViewModel(viewModelClass, viewModelStore, (String) null, extras, requestQualifier, scope, requestParameters);
    }
}
