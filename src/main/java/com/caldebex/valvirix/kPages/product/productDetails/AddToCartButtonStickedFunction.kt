/*
 * Adapts ProductDetailsPage.onAddToCartButtonSticked to an untyped one-argument function, so a
 * Boolean that arrives as Any? reaches the page.
 */
package com.caldebex.valvirix.kPages.product.productDetails

import kotlin.jvm.internal.FunctionReferenceImpl

/*
	Bound reference to ProductDetailsPage.onAddToCartButtonSticked.
 */
internal class AddToCartButtonStickedFunction(boundReceiver: Any) : FunctionReferenceImpl(1, boundReceiver, ProductDetailsPage::class.java, "onAddToCartButtonSticked", "onAddToCartButtonSticked(Z)V", 0), Function1<Any?, Any?> {
	override fun invoke(value: Any?): Any? {
		// A null or non-Boolean argument throws here, before the page is called.
		onAddToCartButtonSticked(value as Boolean)
		return Unit
	}

	fun onAddToCartButtonSticked(isSticked: Boolean) {
		(receiver as ProductDetailsPage).onAddToCartButtonSticked(isSticked)
	}
}
