/*
 * Deferred lookup of CommonUtils: nothing is resolved until invoke runs, and each call reuses the
 * captured callbacks, qualifier and parameters.
 */
package com.caldebex.valvirix.kPages.product.productDetails

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.qualifier.Qualifier
import utils.CommonUtils

/*
	Resolves CommonUtils from the Koin scope of the given callbacks.
 */
class CallbacksDependencyFour(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: Function0<*>?) : Lambda<Any>(0), Function0<Any> {
	override fun invoke(): Any {
		// Callers receive Any and must cast it to CommonUtils.
		return callbacks.getKoinScope().get(CommonUtils::class, qualifier, parameters)
	}
}
