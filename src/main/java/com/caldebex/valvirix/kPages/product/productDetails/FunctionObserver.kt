package com.caldebex.valvirix.kPages.product.productDetails

import Xd.g_2
import androidx.lifecycle.H_2
import le.l_2
import me.n_2

/*
	Observer that forwards every value to the wrapped function.
 */
internal class FunctionObserver(private val function: l_2<Any?, *>) : H_2<Any?>, n_2 {
	override fun a(): g_2<*> {
		return function
	}

	override fun d(value: Any?) {
		function.i(value)
	}

	/**
	 * Any object that is both an H_2 and an n_2 with an equal a() counts as equal, so two
	 * observers wrapping one function match.
	 */
	override fun equals(other: Any?): Boolean {
		return other is H_2<*> && other is n_2
				&& a() == other.a()
	}

	/**
	 * Hashes on a() alone, which keeps equal observers in the same hash bucket.
	 */
	override fun hashCode(): Int {
		return a().hashCode()
	}
}
