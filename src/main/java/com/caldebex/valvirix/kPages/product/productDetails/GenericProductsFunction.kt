/*
 * Casts an untyped value to GenericMedicinesResult and calls
 * ProductDetailsPage.onGenericProductsAvailable on the bound receiver, so the page method can be
 * passed where a one-argument function is expected.
 */
package com.caldebex.valvirix.kPages.product.productDetails

import com.caldebex.valvirix.kModels.GenericMedicinesResult
import kotlin.jvm.internal.FunctionReferenceImpl

/*
	Bound reference to ProductDetailsPage.onGenericProductsAvailable.
 */
internal class GenericProductsFunction(boundReceiver: Any) : FunctionReferenceImpl(1, boundReceiver, ProductDetailsPage::class.java, "onGenericProductsAvailable", "onGenericProductsAvailable(Lcom/caldebex/valvirix/kModels/GenericMedicinesResult;)V", 0), Function1<Any?, Any?> {
	override fun invoke(value: Any?): Any? {
		// Null passes through, and other types throw ClassCastException.
		onGenericProductsAvailable(value as GenericMedicinesResult?)
		return Unit
	}

	fun onGenericProductsAvailable(generics: GenericMedicinesResult?) {
		(receiver as ProductDetailsPage).onGenericProductsAvailable(generics)
	}
}
