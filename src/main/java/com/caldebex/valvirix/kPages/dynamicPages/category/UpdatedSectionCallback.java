/*
 * Adapts CategoryPage's updated-sections handler to Function1. Each value is cast to a SectionItem
 * list and passed through handleUpdatedSections on the bound page, and the call returns Unit.
 */
package com.caldebex.valvirix.kPages.dynamicPages.category;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import java.util.List;

import com.caldebex.valvirix.kModels.SectionItem;

// Bound reference to CategoryPage.onUpdatedSectionAvailable.
final class UpdatedSectionCallback extends FunctionReferenceImpl implements Function1 {
    UpdatedSectionCallback(Object receiver) {
        super(1, receiver, CategoryPage.class, "onUpdatedSectionAvailable", "onUpdatedSectionAvailable(Ljava/util/List;)V", 0);
    }

    @Override
    public Object invoke(Object sections) {
        CategoryPage.handleUpdatedSections((CategoryPage) this.receiver, (List<SectionItem>) sections);
        return Unit.INSTANCE;
    }
}
