package com.caldebex.valvirix.kPages.dynamicPages

import ads.JioAdsHelper
import com.caldebex.valvirix.kPages.editprofile.EditProfileViewModel
import common.DynamicListViewModel
import common.HealthStoreViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import viewmodel.AlgoliaViewModel

/** The view models and the ad helper that the dynamic pages (and the edit-profile screen) take from Koin (the helper made for the page's activity). */
val dynamicPagesModule = module {
    viewModel { HealthStoreViewModel(androidApplication()) }
    viewModel { DynamicListViewModel(androidApplication()) }
    viewModel { AlgoliaViewModel(androidApplication()) }
    viewModel { EditProfileViewModel(androidApplication()) }
    factory { params -> JioAdsHelper(params.get()) }
}
