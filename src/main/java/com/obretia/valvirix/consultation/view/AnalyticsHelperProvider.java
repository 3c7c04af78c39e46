/*
 * A zero-argument Kotlin function that, when invoked, looks up a FireBaseAnalyticsHelper in the
 * Koin scope of the stored component, passing along the stored qualifier and parameter supplier.
 * HistoryRevampActivity wraps it in a lazy delegate, so this lookup runs on first use rather than
 * at construction.
 */
package com.obretia.valvirix.consultation.view;

import android.content.ComponentCallbacks;

import utils.FireBaseAnalyticsHelper;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class AnalyticsHelperProvider extends Lambda implements Function0 {
	final ComponentCallbacks callbacks;
	final Qualifier qualifier;
	final Function0 parameters;

	public AnalyticsHelperProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
		// Arity 0 matches Function0, because invoke takes no arguments.
		super(0);
		this.callbacks = componentCallbacks;
		this.qualifier = qualifier;
		this.parameters = parameters;
	}

	@Override
	public final Object invoke() {
		ComponentCallbacks componentCallbacks = this.callbacks;
		return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(FireBaseAnalyticsHelper.class), this.qualifier, this.parameters);
	}
}
