package koincontext

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

/**
 * Hands the application's context to Koin, so that definitions can ask for androidContext().
 */
object KoinModules {
    fun bindContext(koinApplication: KoinApplication, context: Context) {
        koinApplication.androidContext(context)
    }
}
