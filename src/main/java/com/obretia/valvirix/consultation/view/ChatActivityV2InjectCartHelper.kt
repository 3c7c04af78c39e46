/*
 * Keeps the component, qualifier and parameter definition and defers the CartHelper lookup until
 * invoke, which repeats it each time.
 */
package com.obretia.valvirix.consultation.view

import android.content.ComponentCallbacks
import cart.CartHelper
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves CartHelper from the Koin scope of the given component.
class ChatActivityV2InjectCartHelper(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parametersProvider: ParametersDefinition?): Lambda<CartHelper?>(0), Function0<CartHelper?> {
    
    override fun invoke(): CartHelper? {
        // A missing definition makes Koin throw; a null qualifier means the unqualified CartHelper
        // definition.
        return callbacks.getKoin().get<CartHelper>(qualifier, parametersProvider)
    }
    
}
