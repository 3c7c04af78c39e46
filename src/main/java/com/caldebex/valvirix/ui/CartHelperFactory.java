/*
 * Supplies the CartHelper instance for the activity's lazy cartHelper property. When invoked, it
 * finds the Koin scope attached to the stored ComponentCallbacks and asks that scope for the
 * CartHelper binding. The stored qualifier and parameters supplier are passed along unchanged, and
 * nothing is cached here.
 */
package com.caldebex.valvirix.ui;

import android.content.ComponentCallbacks;

import cart.CartHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

public final class CartHelperFactory extends Lambda implements Function0 {
  final ComponentCallbacks componentCallbacks;
  final Qualifier qualifier;
  final Function0 parameters;

  public CartHelperFactory(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
    // super(0) gives Kotlin's Lambda base the arity of a function with no arguments.
    super(0);
    this.componentCallbacks = componentCallbacks;
    this.qualifier = qualifier;
    this.parameters = parameters;
  }

  @Override
  public final Object invoke() {
    ComponentCallbacks callbacks = this.componentCallbacks;
    Qualifier qualifier$iv = this.qualifier;
    Function0 parameters$iv = this.parameters;
    return AndroidKoinScopeExtKt.getKoinScope(callbacks).get(Reflection.getOrCreateKotlinClass(CartHelper.class), qualifier$iv, parameters$iv);
  }
}
