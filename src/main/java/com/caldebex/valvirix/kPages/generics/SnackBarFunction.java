/*
 * Function reference registered as the cart helper's snack bar listener, which passes each message
 * to showSnackBar on the receiver activity.
 */
package com.caldebex.valvirix.kPages.generics;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class SnackBarFunction extends FunctionReferenceImpl implements Function1<String, Unit> {
    SnackBarFunction(Object receiver) {
        super(1, receiver, GenericProductDetailActivity.class, "showSnackBar", "showSnackBar(Ljava/lang/String;)V", 0);
    }

    /**
     * Unlike the other two references, this one calls showSnackBar directly, without a static
     * bridge.
     */
    public final void invokeShowSnackBar(String message) {
        ((GenericProductDetailActivity) this.receiver).showSnackBar(message);
    }

    @Override
    public Unit invoke(String message) {
        invokeShowSnackBar(message);
        return Unit.INSTANCE;
    }
}
