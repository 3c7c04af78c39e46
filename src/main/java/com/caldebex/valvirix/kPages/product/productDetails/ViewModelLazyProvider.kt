package com.caldebex.valvirix.kPages.product.productDetails

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel
import viewmodel.ProductDetailsViewModel

/*
	Resolves ProductDetailsViewModel for the owner; falls back to the owner's default creation extras
	when no extras producer is given or it yields null.
 */
class ViewModelLazyProvider(private val owner: ComponentActivity, private val qualifier: Qualifier?, private val extrasProducer: Function0<*>?, private val parameters: Function0<*>?) : Lambda<ViewModel>(0), Function0<ViewModel> {
	override fun invoke(): ViewModel {
		// Producer extras take priority. The owner's defaults are used only when no producer is
		// given or it returns null, and a non-null result of another type throws at the cast.
		return resolveViewModel(ProductDetailsViewModel::class, owner.viewModelStore, null, extrasProducer?.invoke() as CreationExtras? ?: owner.defaultViewModelCreationExtras, qualifier, owner.getKoinScope(), parameters)
	}
}
