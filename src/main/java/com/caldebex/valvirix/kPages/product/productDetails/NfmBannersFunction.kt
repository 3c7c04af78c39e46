package com.caldebex.valvirix.kPages.product.productDetails

import Xd.L_2
import com.caldebex.valvirix.kModels.NFMBanners
import le.l_2
import me.q_2

/*
	Bound reference to ProductDetailsPage.onNFMBannersAvailable.
 */
internal class NfmBannersFunction(boundReceiver: Any) : q_2(1, boundReceiver, ProductDetailsPage::class.java, "onNFMBannersAvailable", "onNFMBannersAvailable(Lcom/caldebex/valvirix/kModels/NFMBanners;)V", 0), l_2<Any?, Any?> {
	/**
	 * A null value reaches the page unchanged, while a value of another type throws at the cast.
	 */
	override fun i(value: Any?): Any? {
		onNFMBannersAvailable2(value as NFMBanners?)
		return L_2.a
	}

	fun onNFMBannersAvailable2(p0: NFMBanners?) {
		(a as ProductDetailsPage).onNFMBannersAvailable(p0)
	}
}
