package com.obretia.valvirix.base

import org.koin.dsl.module
import util.WebEngageHelper

/** The helpers that the subscription and payment screens take from Koin. */
val healthBaseModule = module {
    single { WebEngageHelper() }
}
