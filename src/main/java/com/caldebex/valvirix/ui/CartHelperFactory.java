package com.caldebex.valvirix.ui;

import android.content.ComponentCallbacks;

import cart.CartHelper;

import me.M_2;

/**
 * Resolves CartHelper the same way, from the activity's ComponentCallbacks with a null qualifier
 * and null parameters.
 */
public final class CartHelperFactory extends me.v_2 implements le.a_2 {
  final ComponentCallbacks componentCallbacks;
  final Ff.a_2 qualifier;
  final le.a_2 parameters;

  public CartHelperFactory(ComponentCallbacks componentCallbacks, Ff.a_2 qualifier, le.a_2 parameters) {
    super(0);
    this.componentCallbacks = componentCallbacks;
    this.qualifier = qualifier;
    this.parameters = parameters;
  }

  @Override
  public final Object b() {
    ComponentCallbacks callbacks = this.componentCallbacks;
    Ff.a_2 qualifier$iv = this.qualifier;
    le.a_2 parameters$iv = this.parameters;
    return rf.a_2.a(callbacks).c(M_2.b(CartHelper.class), qualifier$iv, parameters$iv);
  }
}
