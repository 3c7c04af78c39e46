/*
 * Adapts a Kotlin function into a LiveData Observer that forwards each changed value. Equality
 * against any Observer that is also a FunctionAdapter compares the wrapped functions, and the hash
 * follows the function, so wrappers of one lambda match.
 */
package com.caldebex.valvirix.screens.pdp.childs

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

private class WebViewFragmentObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode() = functionDelegate.hashCode()
}
