/*
 * Exposes ProductDetailsPage.onCouponListAvailable as a one-argument function that casts its
 * untyped value to a coupon list.
 */
package com.caldebex.valvirix.kPages.product.productDetails

import com.obretia.valvirix.base.kModel.Coupon
import kotlin.jvm.internal.AdaptedFunctionReference

/*
	Adapted reference to ProductDetailsPage.onCouponListAvailable; the boolean argument keeps its default.
 */
internal class CouponListFunction(boundReceiver: Any) : AdaptedFunctionReference(1, boundReceiver, ProductDetailsPage::class.java, "onCouponListAvailable", "onCouponListAvailable(Ljava/util/List;Z)V", 0), Function1<Any?, Any?> {
	fun onCouponListAvailable(coupons: List<Coupon>) {
		(receiver as ProductDetailsPage).onCouponListAvailable(coupons)
	}

	@Suppress("UNCHECKED_CAST")
	override fun invoke(value: Any?): Any? {
		// The cast checks only that the value is a List, so element types are not verified here.
		onCouponListAvailable(value as List<Coupon>)
		return Unit
	}
}
