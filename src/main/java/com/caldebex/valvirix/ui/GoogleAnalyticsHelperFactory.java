/*
 * Supplies the GoogleAnalyticsHelper instance for the activity's lazy property. invoke finds the
 * Koin scope attached to the stored ComponentCallbacks and requests the helper by its Kotlin
 * class. Nothing is cached here, so each call goes back to Koin; the single creation comes from
 * the synchronized Lazy that wraps this object.
 */
package com.caldebex.valvirix.ui;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

import utils.GoogleAnalyticsHelper;

/**
 * Resolves GoogleAnalyticsHelper from the given ComponentCallbacks with the stored qualifier and
 * parameters, both of which the activity passes as null.
 */
public final class GoogleAnalyticsHelperFactory extends Lambda implements Function0 {
  final ComponentCallbacks componentCallbacks;
  final Qualifier qualifier;
  final Function0 parameters;

  public GoogleAnalyticsHelperFactory(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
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
    // Reflection.getOrCreateKotlinClass turns the Java class into the KClass key that Koin's get
    // expects.
    return AndroidKoinScopeExtKt.getKoinScope(callbacks).get(Reflection.getOrCreateKotlinClass(GoogleAnalyticsHelper.class), qualifier$iv, parameters$iv);
  }
}
