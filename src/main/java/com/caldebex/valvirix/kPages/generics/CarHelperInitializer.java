/*
 * Resolves a CartHelper from the Koin scope of the supplied component each time invoke runs.
 * GenericProductDetailActivity wraps it in a synchronized kotlin Lazy, so the lookup happens once,
 * on the first getValue. The qualifier and parameters are forwarded unchanged, and the activity
 * passes null for both, so no qualifier is applied.
 */
package com.caldebex.valvirix.kPages.generics;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

import cart.CartHelper;

public final class CarHelperInitializer extends Lambda implements Function0 {
    /**
     * The component whose Koin scope is searched; the activity passes itself.
     */
    final ComponentCallbacks $this_injectLazy;
    final Qualifier $qualifier;
    final Function0 $parameters;

    public CarHelperInitializer(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.$this_injectLazy = componentCallbacks;
        $qualifier = qualifier;
        $parameters = parameters;
    }

    @Override
    public final CartHelper invoke() {
        ComponentCallbacks callbacks = this.$this_injectLazy;
        return ComponentCallbackExtKt.getKoinScope(callbacks).get(Reflection.getOrCreateKotlinClass(CartHelper.class), $qualifier, $parameters);
    }
}
