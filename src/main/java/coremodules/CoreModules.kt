package coremodules

import com.google.gson.Gson
import org.koin.core.module.Module
import org.koin.dsl.module
import utils.AppLogger
import utils.FireBaseAnalyticsHelper
import utils.GoogleAnalyticsHelper

/**
 * The program-wide helpers every screen resolves: Gson, the logger and analytics.
 */
object CoreModules {
    private val core = module {
        single { Gson() }
        single { AppLogger.getInstance() }
        single { FireBaseAnalyticsHelper() }
        single { GoogleAnalyticsHelper() }
    }

    fun all(): List<Module> = listOf(core)
}
