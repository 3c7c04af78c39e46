/*
 * Turns an untyped value into a DeliveryEstimateResult and hands it to
 * ProductDetailsPage.onDeliveryEstimateAvailable, which lets the page act as a one-argument
 * callback.
 */
package com.caldebex.valvirix.kPages.product.productDetails

import com.obretia.valvirix.base.model.DeliveryEstimateResult
import kotlin.jvm.internal.FunctionReferenceImpl

/*
	Bound reference to ProductDetailsPage.onDeliveryEstimateAvailable.
 */
internal class DeliveryEstimateFunction(boundReceiver: Any) : FunctionReferenceImpl(1, boundReceiver, ProductDetailsPage::class.java, "onDeliveryEstimateAvailable", "onDeliveryEstimateAvailable(Lcom/obretia/valvirix/base/model/DeliveryEstimateResult;)V", 0), Function1<Any?, Any?> {
	override fun invoke(value: Any?): Any? {
		// Null is passed on as is, and a value of another type throws ClassCastException.
		onDeliveryEstimateAvailable(value as DeliveryEstimateResult?)
		return Unit
	}

	fun onDeliveryEstimateAvailable(estimate: DeliveryEstimateResult?) {
		(receiver as ProductDetailsPage).onDeliveryEstimateAvailable(estimate)
	}
}
