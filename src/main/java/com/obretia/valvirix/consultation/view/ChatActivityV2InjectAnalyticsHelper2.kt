/*
 * Holds a component, an optional qualifier and an optional parameter definition, and looks up
 * GoogleAnalyticsHelper only when invoked, repeating the lookup on every call.
 */
package com.obretia.valvirix.consultation.view

import utils.GoogleAnalyticsHelper
import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves GoogleAnalyticsHelper from the Koin scope of the given component.
class ChatActivityV2InjectAnalyticsHelper2(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parametersProvider: ParametersDefinition?): Lambda<GoogleAnalyticsHelper?>(0), Function0<GoogleAnalyticsHelper?> {
    
    override fun invoke(): GoogleAnalyticsHelper? {
        // Koin throws if no definition matches the type and qualifier; a null qualifier selects
        // the unqualified definition.
        return callbacks.getKoin().get<GoogleAnalyticsHelper>(qualifier, parametersProvider)
    }
    
}
