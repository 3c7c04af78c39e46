/*
 * Exposes a page's product-details navigation as a one-argument function that the section adapter
 * calls with a product code. invoke unboxes the argument through Number, so any numeric box works,
 * and opens the details screen through the page's static bridge method.
 */
package com.caldebex.valvirix.kPages.dynamicPages.productsBasedDynamicListPage;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function reference to the product details navigation of {@link ProductBasedDynamicListPage}.
 */
final class NavigateFunction extends FunctionReferenceImpl implements Function1 {
  @Override
  public Object invoke(Object object) {
    int productCode = ((Number)object).intValue();
    navigate(productCode);
    return Unit.INSTANCE;
  }

  public final void navigate(int productCode) {
    ProductBasedDynamicListPage.openProductDetails((ProductBasedDynamicListPage)this.receiver, productCode);
  }

  NavigateFunction(Object receiver) {
    super(1, receiver, ProductBasedDynamicListPage.class, "navigateProductViewActivity", "navigateProductViewActivity(I)V",
            0);
  }
}
