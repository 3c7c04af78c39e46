package com.caldebex.valvirix.kPages.product.productDetails

import Xd.L_2
import com.caldebex.valvirix.kModels.GenericMedicinesResult
import le.l_2
import me.q_2

/*
	Bound reference to ProductDetailsPage.onGenericProductsAvailable.
 */
internal class GenericProductsFunction(boundReceiver: Any) : q_2(1, boundReceiver, ProductDetailsPage::class.java, "onGenericProductsAvailable", "onGenericProductsAvailable(Lcom/caldebex/valvirix/kModels/GenericMedicinesResult;)V", 0), l_2<Any?, Any?> {
	/**
	 * A null value is forwarded unchanged to the page, while a value that is not a
	 * GenericMedicinesResult throws at the cast.
	 */
	override fun i(value: Any?): Any? {
		onGenericProductsAvailable2(value as GenericMedicinesResult?)
		return L_2.a
	}

	fun onGenericProductsAvailable2(p0: GenericMedicinesResult?) {
		(a as ProductDetailsPage).onGenericProductsAvailable(p0)
	}
}
