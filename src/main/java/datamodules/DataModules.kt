package datamodules

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import utils.AppPreferences

/**
 * Stored data: the preferences of the application's context.
 */
object DataModules {
    private val data = module {
        single { AppPreferences.getInstance(androidContext()) }
    }

    fun all(): List<Module> = listOf(data)
}
