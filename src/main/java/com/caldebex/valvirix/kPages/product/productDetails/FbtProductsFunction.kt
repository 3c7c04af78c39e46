/*
 * Passes an untyped value, cast to a list of ProductDetails, to
 * ProductDetailsPage.onFBTProductsAvailable through the bound page receiver.
 */
package com.caldebex.valvirix.kPages.product.productDetails

import com.obretia.valvirix.base.kModel.ProductDetails
import kotlin.jvm.internal.FunctionReferenceImpl

/*
	Bound reference to ProductDetailsPage.onFBTProductsAvailable.
 */
internal class FbtProductsFunction(boundReceiver: Any) : FunctionReferenceImpl(1, boundReceiver, ProductDetailsPage::class.java, "onFBTProductsAvailable", "onFBTProductsAvailable(Ljava/util/List;)V", 0), Function1<Any?, Any?> {
	@Suppress("UNCHECKED_CAST")
	override fun invoke(value: Any?): Any? {
		// A null value throws here, but a List with other element types gets past this unchecked
		// cast.
		onFBTProductsAvailable(value as List<ProductDetails>)
		return Unit
	}

	fun onFBTProductsAvailable(products: List<ProductDetails>) {
		(receiver as ProductDetailsPage).onFBTProductsAvailable(products)
	}
}
