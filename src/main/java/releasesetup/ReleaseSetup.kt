package releasesetup

import android.content.Context
import utils.AppLogger

/**
 * Release builds: an uncaught exception is written to the program's log before the process's
 * earlier handler takes it.
 */
object ReleaseSetup {
    @JvmStatic
    fun install(context: Context) {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        if (previous is CrashLogger) return
        Thread.setDefaultUncaughtExceptionHandler(CrashLogger(previous))
    }

    private class CrashLogger(private val previous: Thread.UncaughtExceptionHandler?) :
        Thread.UncaughtExceptionHandler {
        override fun uncaughtException(thread: Thread, error: Throwable) {
            AppLogger.getInstance().e("Crash", "uncaught in ${thread.name}", error)
            previous?.uncaughtException(thread, error)
        }
    }
}
