/*
 * Adapts the page's private handler for updated sections to a one-argument Kotlin function fed by
 * a LiveData observer; it reaches the handler through the page's static access$ bridge.
 */
package com.caldebex.valvirix.kPages.dynamicPages.marketingOfferLandingPage;

import com.caldebex.valvirix.kModels.SectionItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class UpdatedSectionCallback extends FunctionReferenceImpl implements Function1 {
    UpdatedSectionCallback(Object receiver) {
        super(1, receiver, MarketingOffersLandingPage.class, "onUpdatedSectionAvailable", "onUpdatedSectionAvailable(Ljava/util/List;)V", 0);
    }

    @Override
    public Object invoke(Object list) {
        invoke((List<SectionItem>) list);
        return Unit.INSTANCE;
    }

    public final void invoke(List<SectionItem> sections) {
        // A null list fails here, before the page touches its adapter.
        Intrinsics.checkNotNullParameter(sections, "p0");
        MarketingOffersLandingPage.access$onUpdatedSectionAvailable((MarketingOffersLandingPage) this.receiver, sections);
    }
}
