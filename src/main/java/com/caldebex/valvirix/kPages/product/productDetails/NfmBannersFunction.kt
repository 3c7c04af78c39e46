/*
 * Bridges an untyped value to ProductDetailsPage.onNFMBannersAvailable by casting it to NFMBanners
 * and calling the page held as the bound receiver.
 */
package com.caldebex.valvirix.kPages.product.productDetails

import com.caldebex.valvirix.kModels.NFMBanners
import kotlin.jvm.internal.FunctionReferenceImpl

/*
	Bound reference to ProductDetailsPage.onNFMBannersAvailable.
 */
internal class NfmBannersFunction(boundReceiver: Any) : FunctionReferenceImpl(1, boundReceiver, ProductDetailsPage::class.java, "onNFMBannersAvailable", "onNFMBannersAvailable(Lcom/caldebex/valvirix/kModels/NFMBanners;)V", 0), Function1<Any?, Any?> {
	override fun invoke(value: Any?): Any? {
		// Null is allowed and passed on, and a value of any other type throws.
		onNFMBannersAvailable(value as NFMBanners?)
		return Unit
	}

	fun onNFMBannersAvailable(banners: NFMBanners?) {
		(receiver as ProductDetailsPage).onNFMBannersAvailable(banners)
	}
}
