package com.caldebex.valvirix.grimlock.fragments

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.caldebex.valvirix.base.BaseFragment
import com.caldebex.valvirix.data.DataManager
import com.caldebex.valvirix.screens.activity.MainActivityRepository
import com.caldebex.valvirix.screens.activity.MainActivityViewModel
import com.caldebex.valvirix.screens.activity.ViewModelFactory

/**
 * What Hilt's generated base of [VerifyOTPFragment] does (this build runs no Hilt generator):
 * hands the fragment its DataManager when it attaches, and builds its MainActivityViewModel,
 * which takes a repository; the other view models come from the default factory.
 */
abstract class Hilt_VerifyOTPFragment : BaseFragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (this as VerifyOTPFragment).dataManager = DataManager(context)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            val base = super.defaultViewModelProviderFactory
            val mainFactory = ViewModelFactory {
                MainActivityViewModel(
                    MainActivityRepository(DataManager(requireContext()), lifecycleScope, requireActivity().application)
                )
            }
            return object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                    if (modelClass == MainActivityViewModel::class.java) mainFactory.create(modelClass)
                    else base.create(modelClass, extras)
            }
        }
}
