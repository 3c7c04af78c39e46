package com.caldebex.valvirix.kPages.product.productDetails

import Xd.L_2
import com.obretia.valvirix.base.kModel.ProductDetails
import le.l_2
import me.q_2

/*
	Bound reference to ProductDetailsPage.onFBTProductsAvailable.
 */
internal class FbtProductsFunction(boundReceiver: Any) : q_2(1, boundReceiver, ProductDetailsPage::class.java, "onFBTProductsAvailable", "onFBTProductsAvailable(Ljava/util/List;)V", 0), l_2<Any?, Any?> {
	/**
	 * Only the List type is checked here. Elements are not checked, so a wrong element type fails
	 * later, where it is read.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun i(value: Any?): Any? {
		onFBTProductsAvailable2(value as List<ProductDetails>)
		return L_2.a
	}

	fun onFBTProductsAvailable2(p0: List<ProductDetails>) {
		(a as ProductDetailsPage).onFBTProductsAvailable(p0)
	}
}
