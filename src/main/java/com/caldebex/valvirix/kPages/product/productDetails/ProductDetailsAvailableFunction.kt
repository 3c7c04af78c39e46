package com.caldebex.valvirix.kPages.product.productDetails

import Xd.L_2
import com.obretia.valvirix.base.kModel.ProductDetails
import le.l_2
import me.q_2

/*
	Bound reference to ProductDetailsPage.onProductDetailsAvailable.
 */
internal class ProductDetailsAvailableFunction(boundReceiver: Any) : q_2(1, boundReceiver, ProductDetailsPage::class.java, "onProductDetailsAvailable", "onProductDetailsAvailable(Lcom/obretia/valvirix/base/kModel/ProductDetails;)V", 0), l_2<Any?, Any?> {
	/**
	 * The cast is non-null, so a null or non-ProductDetails value throws here before the page sees
	 * it.
	 */
	override fun i(value: Any?): Any? {
		onProductDetailsAvailable2(value as ProductDetails)
		return L_2.a
	}

	fun onProductDetailsAvailable2(p0: ProductDetails) {
		(a as ProductDetailsPage).onProductDetailsAvailable(p0)
	}
}
