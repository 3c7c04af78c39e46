/*
 * Adapts CategoryPage's header handler to Function1. Each header value is cast to PageHeader and
 * passed through handlePageHeader on the bound page, and the call returns Unit.
 */
package com.caldebex.valvirix.kPages.dynamicPages.category;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import com.caldebex.valvirix.kModels.PageHeader;

// Bound reference to CategoryPage.onPageHeaderAvailable.
final class PageHeaderCallback extends FunctionReferenceImpl implements Function1 {
    PageHeaderCallback(Object receiver) {
        super(1, receiver, CategoryPage.class, "onPageHeaderAvailable", "onPageHeaderAvailable(Lcom/caldebex/valvirix/kModels/PageHeader;)V", 0);
    }

    @Override
    public Object invoke(Object header) {
        CategoryPage.handlePageHeader((CategoryPage) this.receiver, (PageHeader) header);
        return Unit.INSTANCE;
    }
}
