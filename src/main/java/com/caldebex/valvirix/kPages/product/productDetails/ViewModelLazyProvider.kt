package com.caldebex.valvirix.kPages.product.productDetails

import androidx.activity.h_2
import androidx.lifecycle.d0_2
import le.a_2
import me.v_2
import viewmodel.ProductDetailsViewModel

/*
	Resolves ProductDetailsViewModel for the owner; falls back to the owner's default creation extras
	when no extras producer is given or it yields null.
 */
class ViewModelLazyProvider(private val owner: h_2, private val qualifier: Ff.a_2?, private val extrasProducer: a_2<*>?, private val parameters: a_2<*>?) : v_2(0), a_2<d0_2> {
	override fun b(): d0_2 {
		// Producer extras take priority. The owner's defaults are used only when no producer is
		// given or it returns null, and a non-null result of another type throws at the cast.
		return uf.a_2.c(ProductDetailsViewModel::class, owner.viewModelStore, null, extrasProducer?.b() as h0.a_2? ?: owner.defaultViewModelCreationExtras, qualifier, rf.a_2.a(owner), parameters)
	}
}
