package com.obretia.valvirix.consultation.view;

import android.content.ComponentCallbacks;

import org.koin.core.qualifier.Qualifier;

import helper.FireBaseAnalyticsHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Lazy initializer for the FireBase analytics helper. The activity passes itself as callbacks,
 * with a null qualifier and null parameters.
 */
public final class AnalyticsHelperInitializer extends Lambda implements Function0 {
  final ComponentCallbacks callbacks;
  final Qualifier qualifier;
  final Function0 parameters;

  public AnalyticsHelperInitializer(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
    // Arity 0: invoke takes no arguments.
    super(0);
    this.callbacks = callbacks;
    this.qualifier = qualifier;
    this.parameters = parameters;
  }

  // Resolves the analytics helper from the dependency container on first access
  @Override
  public final Object invoke() {
    ComponentCallbacks componentCallbacks = this.callbacks;
    Qualifier helperQualifier = this.qualifier;
    Function0 helperParameters = this.parameters;
    return rf.a_2.a(componentCallbacks).c(Reflection.getOrCreateKotlinClass(FireBaseAnalyticsHelper.class), helperQualifier, helperParameters);
  }
}
