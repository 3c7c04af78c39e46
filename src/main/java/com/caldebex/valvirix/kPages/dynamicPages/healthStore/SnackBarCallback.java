package com.caldebex.valvirix.kPages.dynamicPages.healthStore;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

// Invocation type for method called through Function1
final class SnackBarCallback extends FunctionReferenceImpl implements Function1 {

    @Override
    public Object invoke(Object message) {
        // The argument is cast to String unchecked. Another type throws ClassCastException.
        forwardSnackBar((String) message);
        return Unit.INSTANCE;
    }

    // Forward call to the actual method of that class
    public final void forwardSnackBar(String message) {
        // A null message throws instead of showing an empty snack bar.
        Intrinsics.checkNotNullParameter(message, "p0");
        // Call the original method using the receiver reference
        ((HealthStoreActivity) receiver).showSnackBar(message);
    }

    // Constructor
    SnackBarCallback(Object receiver) {
        // The reference has arity 1 and is bound to the activity. Its name and signature feed
        // equality only.
        super(1, receiver,
            HealthStoreActivity.class,
            "showSnackBar",
            "showSnackBar(Ljava/lang/String;)V",
            0);
    }
}
