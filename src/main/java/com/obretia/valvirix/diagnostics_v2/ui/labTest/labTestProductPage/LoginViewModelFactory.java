/*
 * Resolves the login view model for an activity through Koin, stored in that activity's
 * ViewModelStore, so resolutions against the same store return the same instance and it survives
 * configuration changes. The activity keeps this factory behind a lazy delegate, so invoke
 * normally runs once per activity instance.
 */
package com.obretia.valvirix.diagnostics_v2.ui.labTest.labTestProductPage;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import org.koin.viewmodel.GetViewModelKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import login.DiagnosticsLoginViewModel;

public final class LoginViewModelFactory extends Lambda implements Function0 {
    final ComponentActivity $this_viewModel;
    final Qualifier $qualifier;
    final Function0 $extrasProducer;
    final Function0 $parameters;

    public LoginViewModelFactory(ComponentActivity componentActivity, Qualifier qualifier, Function0 extrasProducer, Function0 parameters) {
        super(0);
        this.$this_viewModel = componentActivity;
        this.$qualifier = qualifier;
        this.$extrasProducer = extrasProducer;
        this.$parameters = parameters;
    }

    @Override
    public final ViewModel invoke() {
        ComponentActivity componentActivity = $this_viewModel;
        Qualifier qualifier = $qualifier;
        Function0 extrasProducer = $extrasProducer;
        Function0 parameters = $parameters;
        ViewModelStore viewModelStore = componentActivity.getViewModelStore();
        CreationExtras extras;
        // Creation extras come from the producer when one is given and it returns non-null,
        // otherwise from the activity's defaults; the activity passes null, so its defaults are
        // used.
        if (extrasProducer == null || (extras = (CreationExtras) extrasProducer.invoke()) == null) {
            extras = componentActivity.getDefaultViewModelCreationExtras();
        }
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(componentActivity);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(DiagnosticsLoginViewModel.class);
        // A null key lets the provider use its default key for the class; the qualifier and
        // parameters pass through, and both are null when called from the activity.
        return GetViewModelKt.resolveViewModel(viewModelClass, viewModelStore, (String) null, extras, qualifier, scope, parameters);
    }
}
