package com.caldebex.valvirix.kPages.product.productDetails

import Xd.L_2
import com.caldebex.valvirix.kModels.ProductReviewResponse
import le.l_2
import me.q_2

/*
	Bound reference to ProductDetailsPage.onProductReviewAvailable.
 */
internal class ProductReviewFunction(boundReceiver: Any) : q_2(1, boundReceiver, ProductDetailsPage::class.java, "onProductReviewAvailable", "onProductReviewAvailable(Lcom/caldebex/valvirix/kModels/ProductReviewResponse;)V", 0), l_2<Any?, Any?> {
	/**
	 * A null value is forwarded to the page as is, while a value that is not a
	 * ProductReviewResponse throws at the cast.
	 */
	override fun i(value: Any?): Any? {
		onProductReviewAvailable2(value as ProductReviewResponse?)
		return L_2.a
	}

	fun onProductReviewAvailable2(p0: ProductReviewResponse?) {
		(a as ProductDetailsPage).onProductReviewAvailable(p0)
	}
}
