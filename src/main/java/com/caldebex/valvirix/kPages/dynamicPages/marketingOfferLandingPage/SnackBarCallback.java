/*
 * Exposes the page's showSnackBar as a one-argument Kotlin function, given to the page controller
 * as its snack-bar listener so its messages show on this page; null messages are rejected before
 * forwarding.
 */
package com.caldebex.valvirix.kPages.dynamicPages.marketingOfferLandingPage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class SnackBarCallback extends FunctionReferenceImpl implements Function1 {
    SnackBarCallback(Object receiver) {
        super(1, receiver, MarketingOffersLandingPage.class, "showSnackBar", "showSnackBar(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object message) {
        invoke((String) message);
        return Unit.INSTANCE;
    }

    public final void invoke(String message) {
        Intrinsics.checkNotNullParameter(message, "p0");
        ((MarketingOffersLandingPage) this.receiver).showSnackBar(message);
    }
}
