package com.obretia.valvirix.consultation.view

import utils.GoogleAnalyticsHelper as AnalyticsHelper2
import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves AnalyticsHelper2 from the Koin scope of the given component.
class ChatActivityV2InjectAnalyticsHelper2(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parametersProvider: ParametersDefinition?): Lambda<AnalyticsHelper2?>(0), Function0<AnalyticsHelper2?> {
    
    /**
     * Looked up again on every invoke; Koin's get throws instead of returning null when no
     * definition matches.
     */
    override fun invoke(): AnalyticsHelper2? {
        return callbacks.getKoin().get<AnalyticsHelper2>(qualifier, parametersProvider)
    }
    
}
