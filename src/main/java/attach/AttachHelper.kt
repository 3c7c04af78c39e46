package attach

import android.content.Context
import androidx.multidex.MultiDex

/**
 * Runs when the Application's base context is attached: installs the secondary dex files on
 * runtimes that do not load them themselves.
 */
object AttachHelper {
    @JvmStatic
    fun attach(context: Context) {
        MultiDex.install(context)
    }
}
