/*
 * Registers the diagnostics dependencies with Koin. A single entry is created once and shared by
 * all who ask for it. A viewModel entry is kept in the ViewModelStore of the Android owner that
 * asks for it. A factory entry gives a new object on every request. Each get() is resolved by the
 * type of its constructor parameter from the loaded modules.
 */
package com.obretia.valvirix.diagnostics_v2

import cart.DiagnosticsCartHelper
import login.DiagnosticsLoginViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import utils.DiagnosticsCommonUtil
import viewmodel.BookingViewModel
import viewmodel.OrderDetailsViewModel
import viewmodel.TrackOrderViewModel
import viewmodel.LabDetailsViewModel
import viewmodel.RewardDetailViewModel
import viewmodel.PackageDetailsViewModel
import viewmodels.LabViewModel
import viewmodels.DiagnosticsViewModel
import algolia.AlgoliaDiagnosticsViewModel

/** The helpers and view models that the diagnostics screens take from Koin. */
val diagnosticsModule = module {
    // One shared cart helper, so every screen that injects it sees the same instance.
    single { DiagnosticsCartHelper() }
    // androidContext() is the application context that Koin was started with.
    single { DiagnosticsCommonUtil(androidContext()) }
    // Declared as a single, so one instance lives for the whole process instead of being tied to a
    // screen's lifecycle.
    single { DiagnosticsLoginViewModel() }
    viewModel { BookingViewModel(androidApplication()) }
    // The two get() calls are resolved by LabViewModel's parameter types.
    viewModel { LabViewModel(androidApplication(), get(), get()) }
    viewModel { OrderDetailsViewModel(androidApplication()) }
    viewModel { DiagnosticsViewModel(androidApplication()) }
    viewModel { AlgoliaDiagnosticsViewModel() }
    viewModel { TrackOrderViewModel(androidApplication()) }
    viewModel { viewmodel.DiagnosticsSlotViewModel(androidApplication()) }
    viewModel { viewmodel.DiagnosticsOrderReviewViewModel(androidApplication()) }
    viewModel { LabDetailsViewModel(androidApplication()) }
    viewModel { viewmodels.HealthConcernViewModel(androidApplication()) }
    viewModel { RewardDetailViewModel(androidApplication()) }
    // A factory, so each injection builds a new object that no ViewModelStore keeps.
    factory { PackageDetailsViewModel(androidApplication()) }
    viewModel { viewmodel.SelectPatientViewModel(androidApplication()) }
    viewModel { viewmodel.LabTestProductViewModel(androidApplication(), get()) }
}
