/*
 * Bound function reference that MedicinePage registers as its page controller's snackbar listener;
 * each message it receives is shown with the page's showSnackBar.
 */
package com.caldebex.valvirix.kPages.dynamicPages.medicine;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class SnackBarHandler extends FunctionReferenceImpl implements Function1 {
    /**
     * A non-String argument fails the cast before anything is shown.
     */
    public Object invoke(Object message) {
        this.invoke((String) message);
        return Unit.INSTANCE;
    }

    public final void invoke(String message) {
        ((MedicinePage) this.receiver).showSnackBar(message);
    }

    SnackBarHandler(final Object receiver) {
        super(1, receiver, MedicinePage.class, "showSnackBar", "showSnackBar(Ljava/lang/String;)V", 0);
    }
}
