/*
 * Supplies a CartHelper on demand by looking it up in the Koin scope tied to the given component,
 * using the stored qualifier and parameter producer. The page wraps it in a synchronized lazy, so
 * the lookup happens on first access and later calls reuse that helper.
 */
package com.caldebex.valvirix.kPages.dynamicPages.productsBasedDynamicListPage;

import android.content.ComponentCallbacks;

import cart.CartHelper;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

public final class CartHelperProvider extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final Qualifier qualifier;
    final Function0 parameters;

    public CartHelperProvider(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final CartHelper invoke() {
        ComponentCallbacks callbacks = this.callbacks;
        Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        // The page passes null for both qualifier and parameters, so Koin resolves the unqualified
        // CartHelper definition with no extra parameters.
        return (CartHelper) AndroidKoinScopeExtKt.getKoinScope(callbacks).get(Reflection.getOrCreateKotlinClass(CartHelper.class), qualifier, parameters);
    }
}
