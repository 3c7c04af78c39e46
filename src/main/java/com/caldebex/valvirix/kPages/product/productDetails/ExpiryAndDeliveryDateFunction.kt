/*
 * Two-argument function that casts a product detail and a pincode estimate from Any? and passes
 * both, in that order, to ProductDetailsPage.setExpiryAndDeliveryDate.
 */
package com.caldebex.valvirix.kPages.product.productDetails

import com.obretia.valvirix.base.model.DeliveryEstimateProductDetail
import com.obretia.valvirix.base.model.PincodeDeliveryEstimate
import kotlin.jvm.internal.FunctionReferenceImpl

/*
	Bound reference to ProductDetailsPage.setExpiryAndDeliveryDate.
 */
internal class ExpiryAndDeliveryDateFunction(boundReceiver: Any) : FunctionReferenceImpl(2, boundReceiver, ProductDetailsPage::class.java, "setExpiryAndDeliveryDate", "setExpiryAndDeliveryDate(Lcom/obretia/valvirix/base/model/DeliveryEstimateProductDetail;Lcom/obretia/valvirix/base/model/PincodeDeliveryEstimate;)V", 0), Function2<Any?, Any?, Any?> {
	override fun invoke(value: Any?, value1: Any?): Any? {
		// Each cast is nullable and separate, so either argument may be null; a wrong type in
		// either position throws before the page is called.
		setExpiryAndDeliveryDate(value as DeliveryEstimateProductDetail?, value1 as PincodeDeliveryEstimate?)
		return Unit
	}

	fun setExpiryAndDeliveryDate(productDetail: DeliveryEstimateProductDetail?, pincodeEstimate: PincodeDeliveryEstimate?) {
		(receiver as ProductDetailsPage).setExpiryAndDeliveryDate(productDetail, pincodeEstimate)
	}
}
