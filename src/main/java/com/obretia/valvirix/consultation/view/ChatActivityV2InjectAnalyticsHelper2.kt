package com.obretia.valvirix.consultation.view

import analytics.AnalyticsHelper2
import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves AnalyticsHelper2 from the Koin scope of the given component.
class ChatActivityV2InjectAnalyticsHelper2(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parametersProvider: ParametersDefinition?): Lambda<AnalyticsHelper2?>(0), Function0<AnalyticsHelper2?> {
    
    /**
     * Looked up again on every invoke; Koin's get throws instead of returning null when no
     * definition matches.
     */
    override fun invoke(): AnalyticsHelper2? {
        return callbacks.getKoinScope().get<AnalyticsHelper2>(AnalyticsHelper2::class,qualifier,parametersProvider)
    }
    
}
