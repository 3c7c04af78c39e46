package com.obretia.valvirix.diagnostics_v2

import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import viewmodel.BookingViewModel

/** The view models that the diagnostics screens take from Koin. */
val diagnosticsModule = module {
    viewModel { BookingViewModel(androidApplication()) }
}
