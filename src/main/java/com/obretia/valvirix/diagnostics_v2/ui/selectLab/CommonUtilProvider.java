/*
 * Resolves DiagnosticsCommonUtil from the Koin scope of an Android component whenever it is
 * invoked. SelectLabActivity holds it in a synchronized lazy delegate, so the lookup happens once,
 * on first use, and the instance is then reused.
 */
package com.obretia.valvirix.diagnostics_v2.ui.selectLab;

import android.content.ComponentCallbacks;

import utils.DiagnosticsCommonUtil;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

public final class CommonUtilProvider extends Lambda implements Function0 {
    final ComponentCallbacks $this_inject;
    final Qualifier $qualifier;
    final Function0 $parameters;

    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = $this_inject;
        Qualifier qualifier = $qualifier;
        Function0 parameters = $parameters;
        // Qualifier and parameters pass straight through to Koin; the activity supplies null for
        // both.
        return AndroidKoinScopeExtKt.getKoinScope(callbacks).get(Reflection.getOrCreateKotlinClass(DiagnosticsCommonUtil.class), qualifier, parameters);
    }

    public CommonUtilProvider(ComponentCallbacks receiver, Qualifier qualifier, Function0 parameters){
        super(0);
        $this_inject = receiver;
        $qualifier = qualifier;
        $parameters = parameters;
    }

}
