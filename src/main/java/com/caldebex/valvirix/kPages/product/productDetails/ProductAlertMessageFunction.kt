package com.caldebex.valvirix.kPages.product.productDetails

import Xd.L_2
import le.l_2
import me.q_2

/*
	Bound reference to ProductDetailsPage.onProductAlertMessageAvailable.
 */
internal class ProductAlertMessageFunction(boundReceiver: Any) : q_2(1, boundReceiver, ProductDetailsPage::class.java, "onProductAlertMessageAvailable", "onProductAlertMessageAvailable(Ljava/lang/String;)V", 0), l_2<Any?, Any?> {
	/**
	 * A null message is forwarded unchanged, while a value that is not a String throws at the
	 * cast.
	 */
	override fun i(value: Any?): Any? {
		onProductAlertMessageAvailable2(value as String?)
		return L_2.a
	}

	fun onProductAlertMessageAvailable2(p0: String?) {
		(a as ProductDetailsPage).onProductAlertMessageAvailable(p0)
	}
}
