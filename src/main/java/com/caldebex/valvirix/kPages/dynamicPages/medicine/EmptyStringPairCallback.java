/*
 * Stateless two-string callback that ignores both values and returns Unit. MedicinePage hands its
 * shared INSTANCE to PincodeDialog as the type/value result callback.
 */
package com.caldebex.valvirix.kPages.dynamicPages.medicine;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

final class EmptyStringPairCallback extends Lambda implements Function2 {
    public static final EmptyStringPairCallback INSTANCE = new EmptyStringPairCallback();

    public void ignore(String type, String value) {
    }

    @Override
    public Object invoke(Object type, Object value) {
        // Non-String arguments fail the cast before the empty body runs.
        this.ignore((String) type, (String) value);
        return Unit.INSTANCE;
    }

    private EmptyStringPairCallback() {
        super(2);
    }
}
