package com.caldebex.valvirix.kPages.product.productDetails

import Xd.L_2
import com.obretia.valvirix.base.model.DeliveryEstimateResult
import le.l_2
import me.q_2

/*
	Bound reference to ProductDetailsPage.onDeliveryEstimateAvailable.
 */
internal class DeliveryEstimateFunction(boundReceiver: Any) : q_2(1, boundReceiver, ProductDetailsPage::class.java, "onDeliveryEstimateAvailable", "onDeliveryEstimateAvailable(Lcom/obretia/valvirix/base/model/DeliveryEstimateResult;)V", 0), l_2<Any?, Any?> {
	/**
	 * A null value is forwarded to the page as is, while a value that is not a
	 * DeliveryEstimateResult throws at the cast.
	 */
	override fun i(value: Any?): Any? {
		onDeliveryEstimateAvailable2(value as DeliveryEstimateResult?)
		return L_2.a
	}

	fun onDeliveryEstimateAvailable2(p0: DeliveryEstimateResult?) {
		(a as ProductDetailsPage).onDeliveryEstimateAvailable(p0)
	}
}
