package com.caldebex.valvirix.kPages.product.productDetails

import Xd.L_2
import com.obretia.valvirix.base.kModel.Coupon
import le.l_2
import me.a_2

/*
	Adapted reference to ProductDetailsPage.onCouponListAvailable; the boolean argument keeps its default.
 */
internal class CouponListFunction(boundReceiver: Any) : a_2(1, boundReceiver, ProductDetailsPage::class.java, "onCouponListAvailable", "onCouponListAvailable(Ljava/util/List;Z)V", 0), l_2<Any?, Any?> {
	/**
	 * Only the list is passed, and the boolean parameter is not supplied here.
	 */
	fun onCouponListAvailable(p0: List<Coupon>) {
		(a_6 as ProductDetailsPage).onCouponListAvailable(p0)
	}

	/**
	 * Only the List type is checked at this cast, not its Coupon elements.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun i(value: Any?): Any? {
		onCouponListAvailable(value as List<Coupon>)
		return L_2.a
	}
}
