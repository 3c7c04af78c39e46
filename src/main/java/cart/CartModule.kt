package cart

import org.koin.dsl.module

/** The medicine cart that the store screens take from Koin. */
val cartModule = module {
    single { CartHelper() }
    single { MedicineCartViewModel() }
}
