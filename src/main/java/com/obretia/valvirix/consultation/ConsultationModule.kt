package com.obretia.valvirix.consultation

import commonutil.CommonUtils
import ehr.EhrViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** The helpers and view models that the consultation screens take from Koin. */
val consultationModule = module {
    single { CommonUtils(androidContext()) }
    single { repository.AddressRepository() }
    viewModel { EhrViewModel(androidApplication()) }
}
