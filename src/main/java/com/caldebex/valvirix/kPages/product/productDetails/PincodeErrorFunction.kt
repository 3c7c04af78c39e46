/*
 * Two-argument function that passes two nullable strings, in order, to
 * ProductDetailsPage.onPincodeError on the bound page.
 */
package com.caldebex.valvirix.kPages.product.productDetails

import kotlin.jvm.internal.FunctionReferenceImpl

/*
	Bound reference to ProductDetailsPage.onPincodeError.
 */
internal class PincodeErrorFunction(boundReceiver: Any) : FunctionReferenceImpl(2, boundReceiver, ProductDetailsPage::class.java, "onPincodeError", "onPincodeError(Ljava/lang/String;Ljava/lang/String;)V", 0), Function2<Any?, Any?, Any?> {
	override fun invoke(value: Any?, value1: Any?): Any? {
		// Null is accepted in either position, and a value that is not a String throws
		// ClassCastException.
		onPincodeError(value as String?, value1 as String?)
		return Unit
	}

	fun onPincodeError(p0: String?, p1: String?) {
		(receiver as ProductDetailsPage).onPincodeError(p0, p1)
	}
}
