package com.caldebex.valvirix.kPages.product.productDetails

import android.content.ComponentCallbacks
import le.a_2
import me.v_2
import utils.CommonUtils

/*
	Resolves CommonUtils from the Koin scope of the given callbacks.
 */
class CallbacksDependencyFour(private val callbacks: ComponentCallbacks, private val qualifier: Ff.a_2?, private val parameters: a_2<*>?) : v_2(0), a_2<Any> {
	/**
	 * The lookup runs on every call, and qualifier and parameters are passed through unchanged
	 * even when null.
	 */
	override fun b(): Any {
		return rf.a_2.a(callbacks).c(CommonUtils::class, qualifier, parameters)
	}
}
