/*
 * Third wrapper with the same target as NavigateToProductDetailsPageFunction and
 * NavigateToProductDetailsPageHandler; invoke converts a Number to Int for the page.
 */
package com.caldebex.valvirix.kPages.product.productDetails

import kotlin.jvm.internal.FunctionReferenceImpl

/*
	Bound reference to ProductDetailsPage.navigateToProductDetailsPage.
 */
internal class NavigateToProductDetailsPageListener(boundReceiver: Any) : FunctionReferenceImpl(1, boundReceiver, ProductDetailsPage::class.java, "navigateToProductDetailsPage", "navigateToProductDetailsPage(I)V", 0), Function1<Any?, Any?> {
	override fun invoke(value: Any?): Any? {
		// A value that is not a Number throws ClassCastException before any navigation.
		navigateToProductDetailsPage((value as Number).toInt())
		return Unit
	}

	fun navigateToProductDetailsPage(productCode: Int) {
		(receiver as ProductDetailsPage).navigateToProductDetailsPage(productCode)
	}
}
