package com.caldebex.valvirix.kPages.generics;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Adapts the activity's showSnackBar to the Function1 that CartHelper takes as its listener. It
 * holds the activity as its receiver.
 */
final class SnackBarFunction extends FunctionReferenceImpl implements Function1<String, Unit> {
    SnackBarFunction(Object obj) {
        super(1, obj, GenericProductDetailActivity.class, "showSnackBar", "showSnackBar(Ljava/lang/String;)V", 0);
    }

    public final void invokeShowSnackBar(String str) {
        ((GenericProductDetailActivity) this.receiver).showSnackBar(str);
    }

    @Override
    public Unit invoke(String str) {
        invokeShowSnackBar(str);
        return Unit.INSTANCE;
    }
}
