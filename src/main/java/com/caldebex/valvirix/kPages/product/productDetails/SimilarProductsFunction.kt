/*
 * Passes an untyped value, cast to a list of ProductDetails, to
 * ProductDetailsPage.onSimilarProductDetailsAvailable on the bound receiver.
 */
package com.caldebex.valvirix.kPages.product.productDetails

import com.obretia.valvirix.base.kModel.ProductDetails
import kotlin.jvm.internal.FunctionReferenceImpl

/*
	Bound reference to ProductDetailsPage.onSimilarProductDetailsAvailable.
 */
internal class SimilarProductsFunction(boundReceiver: Any) : FunctionReferenceImpl(1, boundReceiver, ProductDetailsPage::class.java, "onSimilarProductDetailsAvailable", "onSimilarProductDetailsAvailable(Ljava/util/List;)V", 0), Function1<Any?, Any?> {
	@Suppress("UNCHECKED_CAST")
	override fun invoke(value: Any?): Any? {
		// Only the List type is checked: null throws, and elements of the wrong type are not
		// caught here.
		onSimilarProductDetailsAvailable(value as List<ProductDetails>)
		return Unit
	}

	fun onSimilarProductDetailsAvailable(products: List<ProductDetails>) {
		(receiver as ProductDetailsPage).onSimilarProductDetailsAvailable(products)
	}
}
