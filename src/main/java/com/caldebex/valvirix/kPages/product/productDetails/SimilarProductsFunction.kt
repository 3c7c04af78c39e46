package com.caldebex.valvirix.kPages.product.productDetails

import Xd.L_2
import com.obretia.valvirix.base.kModel.ProductDetails
import le.l_2
import me.q_2

/*
	Bound reference to ProductDetailsPage.onSimilarProductDetailsAvailable.
 */
internal class SimilarProductsFunction(boundReceiver: Any) : q_2(1, boundReceiver, ProductDetailsPage::class.java, "onSimilarProductDetailsAvailable", "onSimilarProductDetailsAvailable(Ljava/util/List;)V", 0), l_2<Any?, Any?> {
	/**
	 * Only the List type is checked at this cast. Element types are not verified, so a wrong
	 * element surfaces later, where the page reads it.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun i(value: Any?): Any? {
		onSimilarProductDetailsAvailable2(value as List<ProductDetails>)
		return L_2.a
	}

	fun onSimilarProductDetailsAvailable2(p0: List<ProductDetails>) {
		(a as ProductDetailsPage).onSimilarProductDetailsAvailable(p0)
	}
}
