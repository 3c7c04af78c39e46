/*
 * Stores the lookup inputs and resolves CommonUtils from the component's Koin instance only when
 * invoked, once per call.
 */
package com.obretia.valvirix.consultation.view

import android.content.ComponentCallbacks
import commonutil.CommonUtils
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves CommonUtils from the Koin scope of the given component.
class ChatActivityV2InjectCommonUtils(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parametersProvider: ParametersDefinition?): Lambda<CommonUtils?>(0), Function0<CommonUtils?> {
    
    override fun invoke(): CommonUtils? {
        // If Koin has no CommonUtils definition for this qualifier it throws; a null qualifier
        // picks the unqualified definition.
        return callbacks.getKoin().get<CommonUtils>(qualifier, parametersProvider)
    }
    
}
