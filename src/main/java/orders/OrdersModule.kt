package orders

import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import viewmodels.OrderDetailIssuesViewModel

/** The orders screens' view models that the screens take from Koin. */
val ordersModule = module {
    viewModel { OrderDetailIssuesViewModel(androidApplication()) }
}
