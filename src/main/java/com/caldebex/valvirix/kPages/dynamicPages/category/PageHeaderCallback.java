package com.caldebex.valvirix.kPages.dynamicPages.category;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import com.caldebex.valvirix.kModels.PageHeader;

// Bound reference to CategoryPage.onPageHeaderAvailable.
final class PageHeaderCallback extends FunctionReferenceImpl implements Function1 {
    PageHeaderCallback(Object obj) {
        // Arity 1, bound to the page. The name and signature must match the method, because
        // equality compares them.
        super(1, obj, CategoryPage.class, "onPageHeaderAvailable", "onPageHeaderAvailable(Lcom/caldebex/valvirix/kModels/PageHeader;)V", 0);
    }

    @Override
    public Object invoke(Object p0) {
        CategoryPage.handlePageHeader((CategoryPage) this.receiver, (PageHeader) p0);
        return Unit.INSTANCE;
    }
}
