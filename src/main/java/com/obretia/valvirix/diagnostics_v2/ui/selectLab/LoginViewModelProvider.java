/*
 * Fetches DiagnosticsLoginViewModel straight from the Koin scope of an Android component when
 * invoked. Unlike LabViewModelProvider, it does not go through a ViewModelStore. SelectLabActivity
 * keeps it behind a synchronized lazy delegate, so the lookup runs once.
 */
package com.obretia.valvirix.diagnostics_v2.ui.selectLab;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

import login.DiagnosticsLoginViewModel;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

public final class LoginViewModelProvider extends Lambda implements Function0 {
    final ComponentCallbacks $this_inject;
    final Qualifier $qualifier;
    final Function0 $parameters;

    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = $this_inject;
        Qualifier qualifier = $qualifier;
        Function0 parameters = $parameters;
        // The activity passes null qualifier and null parameters, so the default definition is
        // returned.
        return AndroidKoinScopeExtKt.getKoinScope(callbacks).get(Reflection.getOrCreateKotlinClass(DiagnosticsLoginViewModel.class), qualifier, parameters);
    }

    public LoginViewModelProvider(ComponentCallbacks receiver, Qualifier qualifier, Function0 parameters){
        super(0);
        $this_inject = receiver;
        $qualifier = qualifier;
        $parameters = parameters;
    }

}
