package com.caldebex.valvirix.kPages.product.productDetails

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/*
	Observer that forwards every value to the wrapped function.
 */
internal class FunctionObserver(private val function: Function1<Any?, *>) : Observer<Any?>, FunctionAdapter {
	override fun getFunctionDelegate(): Function<*> {
		return function
	}

	override fun onChanged(value: Any?) {
		function.invoke(value)
	}

	/**
	 * Any object that is both an Observer and a FunctionAdapter with an equal getFunctionDelegate()
	 * counts as equal, so two
	 * observers wrapping one function match.
	 */
	override fun equals(other: Any?): Boolean {
		return other is Observer<*> && other is FunctionAdapter
				&& getFunctionDelegate() == other.getFunctionDelegate()
	}

	/**
	 * Hashes on getFunctionDelegate() alone, which keeps equal observers in the same hash bucket.
	 */
	override fun hashCode(): Int {
		return getFunctionDelegate().hashCode()
	}
}
