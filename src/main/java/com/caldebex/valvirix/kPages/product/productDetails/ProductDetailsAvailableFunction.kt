/*
 * Lets ProductDetailsPage.onProductDetailsAvailable act as a one-argument function: invoke casts
 * the untyped value to ProductDetails and calls the bound page.
 */
package com.caldebex.valvirix.kPages.product.productDetails

import com.obretia.valvirix.base.kModel.ProductDetails
import kotlin.jvm.internal.FunctionReferenceImpl

/*
	Bound reference to ProductDetailsPage.onProductDetailsAvailable.
 */
internal class ProductDetailsAvailableFunction(boundReceiver: Any) : FunctionReferenceImpl(1, boundReceiver, ProductDetailsPage::class.java, "onProductDetailsAvailable", "onProductDetailsAvailable(Lcom/obretia/valvirix/base/kModel/ProductDetails;)V", 0), Function1<Any?, Any?> {
	override fun invoke(value: Any?): Any? {
		// The cast is to a non-null type, so a null value throws NullPointerException instead of
		// reaching the page.
		onProductDetailsAvailable(value as ProductDetails)
		return Unit
	}

	fun onProductDetailsAvailable(productDetails: ProductDetails) {
		(receiver as ProductDetailsPage).onProductDetailsAvailable(productDetails)
	}
}
