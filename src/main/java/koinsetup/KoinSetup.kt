package koinsetup

import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.module.Module
import org.koin.dsl.KoinAppDeclaration

/**
 * Starts the program's Koin container and loads module lists into it.
 */
object KoinSetup {

    /**
     * Starts Koin with the given declaration. A container left from an earlier start in this
     * process (a new Application in the same process) is stopped first.
     */
    fun startKoin(appDeclaration: KoinAppDeclaration): KoinApplication {
        if (GlobalContext.getOrNull() != null) {
            GlobalContext.stopKoin()
        }
        return GlobalContext.startKoin(appDeclaration)
    }

    /** Takes out of the running container the modules that are about to be installed again. */
    fun prepareModules(modules: List<Module>) {
        if (GlobalContext.getOrNull() != null) {
            unloadKoinModules(modules)
        }
    }

    /** Loads the modules into the running container. */
    fun installModules(modules: List<Module>) {
        loadKoinModules(modules)
    }
}
