/*
 * Casts an untyped value to a nullable String and passes it to
 * ProductDetailsPage.onProductAlertMessageAvailable through the bound receiver.
 */
package com.caldebex.valvirix.kPages.product.productDetails

import kotlin.jvm.internal.FunctionReferenceImpl

/*
	Bound reference to ProductDetailsPage.onProductAlertMessageAvailable.
 */
internal class ProductAlertMessageFunction(boundReceiver: Any) : FunctionReferenceImpl(1, boundReceiver, ProductDetailsPage::class.java, "onProductAlertMessageAvailable", "onProductAlertMessageAvailable(Ljava/lang/String;)V", 0), Function1<Any?, Any?> {
	override fun invoke(value: Any?): Any? {
		// Null is passed on, and any value that is not a String throws ClassCastException.
		onProductAlertMessageAvailable(value as String?)
		return Unit
	}

	fun onProductAlertMessageAvailable(message: String?) {
		(receiver as ProductDetailsPage).onProductAlertMessageAvailable(message)
	}
}
