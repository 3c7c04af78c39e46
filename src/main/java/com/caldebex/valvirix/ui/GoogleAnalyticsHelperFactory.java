package com.caldebex.valvirix.ui;

import android.content.ComponentCallbacks;

import me.M_2;

import util.AnalyticsHelper2;

/**
 * Resolves AnalyticsHelper2 from the given ComponentCallbacks with the stored qualifier and
 * parameters, both of which the activity passes as null.
 */
public final class GoogleAnalyticsHelperFactory extends me.v_2 implements le.a_2 {
  final ComponentCallbacks componentCallbacks;
  final Ff.a_2 qualifier;
  final le.a_2 parameters;

  public GoogleAnalyticsHelperFactory(ComponentCallbacks componentCallbacks, Ff.a_2 qualifier, le.a_2 parameters) {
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
    return rf.a_2.a(callbacks).c(M_2.b(AnalyticsHelper2.class), qualifier$iv, parameters$iv);
  }
}
