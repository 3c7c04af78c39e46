package com.caldebex.valvirix.kPages.product.productDetails

import Xd.L_2
import com.obretia.valvirix.base.model.DeliveryEstimateProductDetail
import com.obretia.valvirix.base.model.PincodeDeliveryEstimate
import le.p_2
import me.q_2

/*
	Bound reference to ProductDetailsPage.setExpiryAndDeliveryDate.
 */
internal class ExpiryAndDeliveryDateFunction(boundReceiver: Any) : q_2(2, boundReceiver, ProductDetailsPage::class.java, "setExpiryAndDeliveryDate", "setExpiryAndDeliveryDate(Lcom/obretia/valvirix/base/model/DeliveryEstimateProductDetail;Lcom/obretia/valvirix/base/model/PincodeDeliveryEstimate;)V", 0), p_2<Any?, Any?, Any?> {
	/**
	 * Either estimate may be null and is forwarded unchanged. A value of any other type throws a
	 * ClassCastException at its cast, and the page is then never called.
	 */
	override fun n(value: Any?, value1: Any?): Any? {
		setExpiryAndDeliveryDate2(value as DeliveryEstimateProductDetail?, value1 as PincodeDeliveryEstimate?)
		return L_2.a
	}

	fun setExpiryAndDeliveryDate2(p0: DeliveryEstimateProductDetail?, p1: PincodeDeliveryEstimate?) {
		(a as ProductDetailsPage).setExpiryAndDeliveryDate(p0, p1)
	}
}
