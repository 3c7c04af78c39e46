/*
 * Captures a component with an optional qualifier and parameter definition, and asks Koin for
 * FireBaseAnalyticsHelper only when invoked, again on every call.
 */
package com.obretia.valvirix.consultation.view

import utils.FireBaseAnalyticsHelper
import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves FireBaseAnalyticsHelper from the Koin scope of the given component.
class ChatActivityV2InjectFireBaseAnalyticsHelper(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parametersProvider: ParametersDefinition?): Lambda<FireBaseAnalyticsHelper?>(0), Function0<FireBaseAnalyticsHelper?> {
    
    override fun invoke(): FireBaseAnalyticsHelper? {
        // No matching definition makes Koin throw; a null qualifier selects the unqualified
        // FireBaseAnalyticsHelper definition.
        return callbacks.getKoin().get<FireBaseAnalyticsHelper>(qualifier, parametersProvider)
    }
    
}
