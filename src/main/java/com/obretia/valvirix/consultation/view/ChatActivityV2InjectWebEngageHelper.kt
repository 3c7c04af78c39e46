/*
 * Defers the WebEngageHelper lookup until invoke, using the stored component, qualifier and
 * parameter definition, and repeats the lookup on each call.
 */
package com.obretia.valvirix.consultation.view

import util.WebEngageHelper
import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves WebEngageHelper from the Koin scope of the given component.
class ChatActivityV2InjectWebEngageHelper(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parametersProvider: ParametersDefinition?): Lambda<WebEngageHelper?>(0), Function0<WebEngageHelper?> {
    
    override fun invoke(): WebEngageHelper? {
        // Koin throws when nothing matches the type and qualifier; a null qualifier chooses the
        // unqualified definition.
        return callbacks.getKoin().get<WebEngageHelper>(qualifier, parametersProvider)
    }
    
}
