/*
 * Casts an untyped value to ProductDetails and calls ProductDetailsPage.recommendedQuantityPopUp
 * on the bound page, so the method can serve as a one-argument callback.
 */
package com.caldebex.valvirix.kPages.product.productDetails

import com.obretia.valvirix.base.kModel.ProductDetails
import kotlin.jvm.internal.FunctionReferenceImpl

/*
	Bound reference to ProductDetailsPage.recommendedQuantityPopUp.
 */
internal class RecommendedQuantityPopUpFunction(boundReceiver: Any) : FunctionReferenceImpl(1, boundReceiver, ProductDetailsPage::class.java, "recommendedQuantityPopUp", "recommendedQuantityPopUp(Lcom/obretia/valvirix/base/kModel/ProductDetails;)V", 0), Function1<Any?, Any?> {
	override fun invoke(value: Any?): Any? {
		// The cast is to a non-null type, so a null value throws instead of reaching the page.
		recommendedQuantityPopUp(value as ProductDetails)
		return Unit
	}

	fun recommendedQuantityPopUp(productDetails: ProductDetails) {
		(receiver as ProductDetailsPage).recommendedQuantityPopUp(productDetails)
	}
}
