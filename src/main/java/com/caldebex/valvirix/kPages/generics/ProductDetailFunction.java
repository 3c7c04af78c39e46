/*
 * Function reference handed to GenericAdapter that forwards each product code to the activity's
 * private navigateToProductDetailPage through its static bridge.
 */
package com.caldebex.valvirix.kPages.generics;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class ProductDetailFunction extends FunctionReferenceImpl implements Function1<Integer, Unit> {
    ProductDetailFunction(Object receiver) {
        super(1, receiver, GenericProductDetailActivity.class, "navigateToProductDetailPage", "navigateToProductDetailPage(I)V", 0);
    }

    public final void invokeNavigateToDetail(int productCode) {
        GenericProductDetailActivity.access$navigateToProductDetailPage((GenericProductDetailActivity) this.receiver, productCode);
    }

    @Override
    public Unit invoke(Integer productCode) {
        // The Integer is unboxed here, so a null code throws before any navigation happens.
        invokeNavigateToDetail(productCode.intValue());
        return Unit.INSTANCE;
    }
}
