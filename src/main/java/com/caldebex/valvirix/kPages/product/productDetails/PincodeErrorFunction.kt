package com.caldebex.valvirix.kPages.product.productDetails

import Xd.L_2
import le.p_2
import me.q_2

/*
	Bound reference to ProductDetailsPage.onPincodeError.
 */
internal class PincodeErrorFunction(boundReceiver: Any) : q_2(2, boundReceiver, ProductDetailsPage::class.java, "onPincodeError", "onPincodeError(Ljava/lang/String;Ljava/lang/String;)V", 0), p_2<Any?, Any?, Any?> {
	/**
	 * Either argument may be null and is passed on as is. Only a non-String value throws at its
	 * cast.
	 */
	override fun n(value: Any?, value1: Any?): Any? {
		onPincodeError2(value as String?, value1 as String?)
		return L_2.a
	}

	fun onPincodeError2(p0: String?, p1: String?) {
		(a as ProductDetailsPage).onPincodeError(p0, p1)
	}
}
