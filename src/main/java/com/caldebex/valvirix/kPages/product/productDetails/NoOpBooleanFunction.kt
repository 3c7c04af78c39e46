/*
 * Singleton function that only casts its argument to Boolean, throwing on null or another type,
 * and then returns Unit.
 */
package com.caldebex.valvirix.kPages.product.productDetails

import kotlin.jvm.internal.Lambda

/*
	Function that ignores its boolean argument.
 */
internal object NoOpBooleanFunction : Lambda<Any?>(1), Function1<Any?, Any?> {
	fun noOp(ignored: Boolean) {
	}

	override fun invoke(value: Any?): Any? {
		noOp(value as Boolean)
		return Unit
	}
}
