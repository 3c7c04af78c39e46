/*
 * Supplies the shared diagnostics utility by resolving DiagnosticsCommonUtil from the Koin scope
 * of the given component on each invoke. The activity holds it behind a synchronized lazy
 * delegate, so resolution happens on first use and later reads return that same instance.
 */
package com.obretia.valvirix.diagnostics_v2.ui.labTest.labTestProductPage;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import utils.DiagnosticsCommonUtil;

public final class CommonUtilFactory extends Lambda implements Function0 {
    final ComponentCallbacks $this_inject;
    final Qualifier $qualifier;
    final Function0 $parameters;

    public CommonUtilFactory(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.$this_inject = componentCallbacks;
        this.$qualifier = qualifier;
        this.$parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = $this_inject;
        Qualifier qualifier = $qualifier;
        Function0 parameters = $parameters;
        // Qualifier and parameters pass straight through; the activity supplies null for both, so
        // the default binding is used.
        return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(DiagnosticsCommonUtil.class), qualifier, parameters);
    }
}
