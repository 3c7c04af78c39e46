/*
 * Adapts the page's private handler for new sections to a one-argument Kotlin function, so a
 * LiveData observer can feed it each list of sections; the call goes through the page's static
 * access$ bridge because the handler itself is private.
 */
package com.caldebex.valvirix.kPages.dynamicPages.marketingOfferLandingPage;

import com.caldebex.valvirix.kModels.SectionItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class IndividualSectionCallback extends FunctionReferenceImpl implements Function1 {
    IndividualSectionCallback(Object receiver) {
        super(1, receiver, MarketingOffersLandingPage.class, "onIndividualSectionAvailable", "onIndividualSectionAvailable(Ljava/util/List;)V", 0);
    }

    @Override
    public Object invoke(Object list) {
        invoke((List<SectionItem>) list);
        return Unit.INSTANCE;
    }

    public final void invoke(List<SectionItem> sections) {
        // A null list is rejected here, before the page ever sees it.
        Intrinsics.checkNotNullParameter(sections, "p0");
        MarketingOffersLandingPage.access$onIndividualSectionAvailable((MarketingOffersLandingPage) this.receiver, sections);
    }
}
