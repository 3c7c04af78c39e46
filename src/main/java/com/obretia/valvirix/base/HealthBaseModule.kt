package com.obretia.valvirix.base

import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import viewmodel.JioPaymentViewModel
import viewmodel.PaymentViewModel
import paymentprocess.PaymentProcessViewModel
import util.WebEngageHelper

/** The helpers that the subscription and payment screens take from Koin. */
val healthBaseModule = module {
    single { WebEngageHelper() }
    viewModel { JioPaymentViewModel(androidApplication()) }
    viewModel { PaymentViewModel(androidApplication()) }
    viewModel { PaymentProcessViewModel() }
}
