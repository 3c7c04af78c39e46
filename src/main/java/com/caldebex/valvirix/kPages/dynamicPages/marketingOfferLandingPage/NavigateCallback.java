/*
 * Wraps the page's onNavigate as a two-argument Kotlin function that the section adapter calls
 * with a title and template details; both are null-checked, then forwarded directly, since
 * onNavigate is reachable without a bridge.
 */
package com.caldebex.valvirix.kPages.dynamicPages.marketingOfferLandingPage;

import com.caldebex.valvirix.kModels.TemplateDetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class NavigateCallback extends FunctionReferenceImpl implements Function2 {
    NavigateCallback(Object receiver) {
        super(2, receiver, MarketingOffersLandingPage.class, "onNavigate", "onNavigate(Ljava/lang/String;Lcom/caldebex/valvirix/kModels/TemplateDetails;)V", 0);
    }

    @Override
    public Object invoke(Object title, Object templateDetails) {
        // The casts are unchecked: arguments of the wrong type fail here with ClassCastException.
        invoke((String) title, (TemplateDetails) templateDetails);
        return Unit.INSTANCE;
    }

    public final void invoke(String title, TemplateDetails details) {
        Intrinsics.checkNotNullParameter(title, "p0");
        Intrinsics.checkNotNullParameter(details, "p1");
        ((MarketingOffersLandingPage) this.receiver).onNavigate(title, details);
    }
}
