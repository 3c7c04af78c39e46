package com.caldebex.valvirix.ui

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ff.HomeViewModel

/** Makes the home tab's view model and hands it the page it reports to. */
class HomeViewModelFactory(
    private val application: Application,
    private val listener: HomeViewModel.HomeViewModelListener
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel = HomeViewModel(application)
        viewModel.setListener(listener)
        return viewModel as T
    }
}
