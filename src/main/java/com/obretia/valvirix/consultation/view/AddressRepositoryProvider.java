/*
 * Supplies an AddressRepository on demand for a lazy field: the constructor keeps the component
 * callbacks, qualifier and parameters, and each invoke resolves the repository from that
 * component's Koin container.
 */
package com.obretia.valvirix.consultation.view;

import android.content.ComponentCallbacks;

import repository.AddressRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

// Resolves the address repository from Koin for the lazy delegate.
public final class AddressRepositoryProvider extends Lambda implements Function0 {
    final ComponentCallbacks $context;
    final Qualifier $qualifier;
    final Function0 $parameters;

    public AddressRepositoryProvider(ComponentCallbacks $context, Qualifier $qualifier, Function0 $parameters) {
        super(0);
        this.$context = $context;
        this.$qualifier = $qualifier;
        this.$parameters = $parameters;
    }


    @Override
    public final Object invoke() {
        // Each call performs a new lookup; the Lazy wrapper holding this object is what limits it
        // to one lookup.
        return ComponentCallbackExtKt.getKoin($context).get(Reflection.getOrCreateKotlinClass(AddressRepository.class), this.$qualifier, this.$parameters);
    }
}
