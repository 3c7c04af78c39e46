/*
 * Wraps an Android Context so shared code can reach platform resources.
 */
package compose.platform

import android.content.Context

class PlatformContext(
    val context: Context
)
