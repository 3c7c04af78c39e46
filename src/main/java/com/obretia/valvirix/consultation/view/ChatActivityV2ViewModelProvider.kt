/*
 * Builds a ChatViewModelImpl when invoked, taking the store, extras and Koin scope from the
 * activity at call time rather than at construction.
 */
package com.obretia.valvirix.consultation.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import viewmodel.ChatViewModelImpl

// Resolves the chat view model through Koin, falling back to the activity's default creation extras.
class ChatActivityV2ViewModelProvider(private val activity: ComponentActivity, private val qualifier: Qualifier?, private val extrasProducer: Function0<CreationExtras?>?, private val parametersProducer: ParametersDefinition?): Lambda<ChatViewModelImpl>(0), Function0<ChatViewModelImpl> {
    
    override fun invoke(): ChatViewModelImpl {
        // The activity must already be attached to its application, because reading viewModelStore
        // before that throws.
        val viewModelStore: ViewModelStore = activity.viewModelStore
        // An extras producer that returns null behaves the same as having no producer.
        val extras: CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope: Scope = activity.getKoinScope()
        // The result lives in the activity's store, so later calls with the same qualifier return
        // that instance; the parameters are used only when it is first created.
        return resolveViewModel(ChatViewModelImpl::class, viewModelStore, extras = extras, qualifier = qualifier, scope = scope, parameters = parametersProducer)
    }
    
}
