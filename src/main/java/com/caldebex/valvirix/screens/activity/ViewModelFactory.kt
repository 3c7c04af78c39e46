/*
 * Hands out MainActivityViewModel from the injected Provider for any requested class it can be
 * assigned to, such as itself or ViewModel. Other classes fail in require.
 */
package com.caldebex.valvirix.screens.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory(
    private val myViewModel: Provider<MainActivityViewModel>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(MainActivityViewModel::class.java)) {
            "Attempted to instantiate unknown ViewModel class: ${modelClass.canonicalName}"
        }
        return myViewModel.get() as T
    }
}
