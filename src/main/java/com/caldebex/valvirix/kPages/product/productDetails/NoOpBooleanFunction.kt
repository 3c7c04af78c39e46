package com.caldebex.valvirix.kPages.product.productDetails

import Xd.L_2
import le.l_2
import me.v_2

/*
	Function that ignores its boolean argument.
 */
internal object NoOpBooleanFunction : v_2(1), l_2<Any?, Any?> {
	fun noOp(p0: Boolean) {
	}

	/**
	 * The value is still cast, so null or a non-Boolean throws even though nothing is done with
	 * it.
	 */
	override fun i(value: Any?): Any? {
		noOp(value as Boolean)
		return L_2.a
	}
}
