package com.caldebex.valvirix.kPages.product.productDetails

import Xd.L_2
import com.obretia.valvirix.base.model.MstarAlgoliaResponse
import le.l_2
import me.q_2

/*
	Bound reference to ProductDetailsPage.onAlternateSaltsAvailable.
 */
internal class AlternateSaltsFunction(boundReceiver: Any) : q_2(1, boundReceiver, ProductDetailsPage::class.java, "onAlternateSaltsAvailable", "onAlternateSaltsAvailable(Lcom/obretia/valvirix/base/model/MstarAlgoliaResponse;)V", 0), l_2<Any?, Any?> {
	/**
	 * A null value is forwarded to the page as is, while a value that is not an
	 * MstarAlgoliaResponse throws at the cast.
	 */
	override fun i(value: Any?): Any? {
		onAlternateSaltsAvailable2(value as MstarAlgoliaResponse?)
		return L_2.a
	}

	fun onAlternateSaltsAvailable2(p0: MstarAlgoliaResponse?) {
		(a as ProductDetailsPage).onAlternateSaltsAvailable(p0)
	}
}
