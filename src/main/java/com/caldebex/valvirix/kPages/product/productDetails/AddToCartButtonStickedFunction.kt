package com.caldebex.valvirix.kPages.product.productDetails

import Xd.L_2
import le.l_2
import me.q_2

/*
	Bound reference to ProductDetailsPage.onAddToCartButtonSticked.
 */
internal class AddToCartButtonStickedFunction(boundReceiver: Any) : q_2(1, boundReceiver, ProductDetailsPage::class.java, "onAddToCartButtonSticked", "onAddToCartButtonSticked(Z)V", 0), l_2<Any?, Any?> {
	/**
	 * A null or non-Boolean value throws at the cast, and the page is not called.
	 */
	override fun i(value: Any?): Any? {
		onAddToCartButtonSticked2(value as Boolean)
		return L_2.a
	}

	fun onAddToCartButtonSticked2(p0: Boolean) {
		(a as ProductDetailsPage).onAddToCartButtonSticked(p0)
	}
}
