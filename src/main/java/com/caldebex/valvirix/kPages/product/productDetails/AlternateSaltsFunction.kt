/*
 * Wraps ProductDetailsPage.onAlternateSaltsAvailable as a one-argument function taking Any?, so a
 * MstarAlgoliaResponse that arrives untyped is cast and passed on to the page.
 */
package com.caldebex.valvirix.kPages.product.productDetails

import com.obretia.valvirix.base.model.MstarAlgoliaResponse
import kotlin.jvm.internal.FunctionReferenceImpl

/*
	Bound reference to ProductDetailsPage.onAlternateSaltsAvailable.
 */
internal class AlternateSaltsFunction(boundReceiver: Any) : FunctionReferenceImpl(1, boundReceiver, ProductDetailsPage::class.java, "onAlternateSaltsAvailable", "onAlternateSaltsAvailable(Lcom/obretia/valvirix/base/model/MstarAlgoliaResponse;)V", 0), Function1<Any?, Any?> {
	override fun invoke(value: Any?): Any? {
		// The nullable cast lets null through unchanged, and any other type throws
		// ClassCastException.
		onAlternateSaltsAvailable(value as MstarAlgoliaResponse?)
		return Unit
	}

	fun onAlternateSaltsAvailable(response: MstarAlgoliaResponse?) {
		(receiver as ProductDetailsPage).onAlternateSaltsAvailable(response)
	}
}
