package com.caldebex.valvirix.kPages.product.productDetails

import Xd.L_2
import le.l_2
import me.q_2

/*
	Bound reference to ProductDetailsPage.showSnackBar.
 */
internal class ShowSnackBarFunction(boundReceiver: Any) : q_2(1, boundReceiver, ProductDetailsPage::class.java, "showSnackBar", "showSnackBar(Ljava/lang/String;)V", 0), l_2<Any?, Any?> {
	/**
	 * The cast is non-null, so a null message throws here before showSnackBar is reached.
	 */
	override fun i(value: Any?): Any? {
		showSnackBar2(value as String)
		return L_2.a
	}

	fun showSnackBar2(p0: String) {
		(a as ProductDetailsPage).showSnackBar(p0)
	}
}
