package com.caldebex.valvirix.kPages.product.productDetails

import Xd.L_2
import le.l_2
import me.q_2

/*
	Bound reference to ProductDetailsPage.navigateToProductDetailsPage.
 */
internal class NavigateToProductDetailsPageFunction(boundReceiver: Any) : q_2(1, boundReceiver, ProductDetailsPage::class.java, "navigateToProductDetailsPage", "navigateToProductDetailsPage(I)V", 0), l_2<Any?, Any?> {
	override fun i(value: Any?): Any? {
		// Any Number is accepted and toInt truncates it, so 3.9 becomes 3. A null value throws at
		// the cast.
		navigateToProductDetailsPage2((value as Number).toInt())
		return L_2.a
	}

	fun navigateToProductDetailsPage2(p0: Int) {
		(a as ProductDetailsPage).navigateToProductDetailsPage(p0)
	}
}
