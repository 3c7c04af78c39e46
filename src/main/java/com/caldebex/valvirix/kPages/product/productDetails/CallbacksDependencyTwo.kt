/*
 * Holds the callbacks, qualifier and parameters, and on every invoke looks up CartHelper in the
 * Koin scope reached through those callbacks.
 */
package com.caldebex.valvirix.kPages.product.productDetails

import android.content.ComponentCallbacks
import cart.CartHelper
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.qualifier.Qualifier

/*
	Resolves CartHelper from the Koin scope of the given callbacks.
 */
class CallbacksDependencyTwo(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: Function0<*>?) : Lambda<Any>(0), Function0<Any> {
	override fun invoke(): Any {
		// A null qualifier or null parameters are passed to Koin as given.
		return callbacks.getKoinScope().get(CartHelper::class, qualifier, parameters)
	}
}
