package com.obretia.valvirix.diagnostics_v2.ui.labTest.labTestProductPage;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import utils.DiagnosticsCommonUtil;

/**
 * Lazy initializer that looks up DiagnosticsCommonUtil by its Kotlin class, forwarding the
 * qualifier and parameters. The activity passes null for both, and lookup happens on first access.
 */
public final class CommonUtilFactory extends Lambda implements Function0 {
    final ComponentCallbacks $this_inject;
    final Ff.a_2 $qualifier;
    final Function0 $parameters;

    public CommonUtilFactory(ComponentCallbacks componentCallbacks, Ff.a_2 qualifier, Function0 parameters) {
        super(0);
        this.$this_inject = componentCallbacks;
        this.$qualifier = qualifier;
        this.$parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = $this_inject;
        Ff.a_2 qualifier = $qualifier;
        Function0 parameters = $parameters;
        return rf.a_2.a(componentCallbacks).c(Reflection.getOrCreateKotlinClass(DiagnosticsCommonUtil.class), qualifier, parameters);
    }
}
