package compose.platform

import android.content.Context

/**
 * Wraps the Android Context so shared code can reach platform resources.
 */
actual class PlatformContext(
    val context: Context
)
