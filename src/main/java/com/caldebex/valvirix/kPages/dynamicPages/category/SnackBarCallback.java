/*
 * Registered in loadPageData as the page controller's snackbar listener. Each message is cast to
 * String and shown through showSnackBar on the bound page.
 */
package com.caldebex.valvirix.kPages.dynamicPages.category;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Bound reference to CategoryPage.showSnackBar.
final class SnackBarCallback extends FunctionReferenceImpl implements Function1 {
    SnackBarCallback(Object receiver) {
        super(1, receiver, CategoryPage.class, "showSnackBar", "showSnackBar(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object message) {
        ((CategoryPage) this.receiver).showSnackBar((String) message);
        return Unit.INSTANCE;
    }
}
