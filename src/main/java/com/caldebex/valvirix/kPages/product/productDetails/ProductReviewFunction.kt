/*
 * Passes an untyped value, cast to ProductReviewResponse, to
 * ProductDetailsPage.onProductReviewAvailable on the bound receiver, and returns Unit so it fits
 * Function1<Any?, Any?>.
 */
package com.caldebex.valvirix.kPages.product.productDetails

import com.caldebex.valvirix.kModels.ProductReviewResponse
import kotlin.jvm.internal.FunctionReferenceImpl

/*
	Bound reference to ProductDetailsPage.onProductReviewAvailable.
 */
internal class ProductReviewFunction(boundReceiver: Any) : FunctionReferenceImpl(1, boundReceiver, ProductDetailsPage::class.java, "onProductReviewAvailable", "onProductReviewAvailable(Lcom/caldebex/valvirix/kModels/ProductReviewResponse;)V", 0), Function1<Any?, Any?> {
	override fun invoke(value: Any?): Any? {
		// Null is passed on, and a value of another type throws ClassCastException.
		onProductReviewAvailable(value as ProductReviewResponse?)
		return Unit
	}

	fun onProductReviewAvailable(response: ProductReviewResponse?) {
		(receiver as ProductDetailsPage).onProductReviewAvailable(response)
	}
}
