package com.caldebex.valvirix.kPages.product.productDetails

import Xd.L_2
import com.obretia.valvirix.base.kModel.ProductDetails
import le.l_2
import me.q_2

/*
	Bound reference to ProductDetailsPage.recommendedQuantityPopUp.
 */
internal class RecommendedQuantityPopUpListener(boundReceiver: Any) : q_2(1, boundReceiver, ProductDetailsPage::class.java, "recommendedQuantityPopUp", "recommendedQuantityPopUp(Lcom/obretia/valvirix/base/kModel/ProductDetails;)V", 0), l_2<Any?, Any?> {
	/**
	 * The cast is non-null, so a null or non-ProductDetails value throws here before the page is
	 * called.
	 */
	override fun i(value: Any?): Any? {
		recommendedQuantityPopUp3(value as ProductDetails)
		return L_2.a
	}

	fun recommendedQuantityPopUp3(productDetails: ProductDetails) {
		(a as ProductDetailsPage).recommendedQuantityPopUp(productDetails)
	}
}
