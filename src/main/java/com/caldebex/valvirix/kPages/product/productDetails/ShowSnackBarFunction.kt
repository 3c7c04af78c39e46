/*
 * Casts an untyped value to String and shows it through ProductDetailsPage.showSnackBar on the
 * bound page.
 */
package com.caldebex.valvirix.kPages.product.productDetails

import kotlin.jvm.internal.FunctionReferenceImpl

/*
	Bound reference to ProductDetailsPage.showSnackBar.
 */
internal class ShowSnackBarFunction(boundReceiver: Any) : FunctionReferenceImpl(1, boundReceiver, ProductDetailsPage::class.java, "showSnackBar", "showSnackBar(Ljava/lang/String;)V", 0), Function1<Any?, Any?> {
	override fun invoke(value: Any?): Any? {
		// The cast is to a non-null type, so a null message throws here.
		showSnackBar(value as String)
		return Unit
	}

	fun showSnackBar(message: String) {
		(receiver as ProductDetailsPage).showSnackBar(message)
	}
}
